package com.zalvilix.purpllesalon.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.zalvilix.purpllebase.activity.BaseActivity;
import com.zalvilix.purpllesalon.R;
import com.zalvilix.purpllesalon.model.VenueDetails.VenueDetails;
import com.zalvilix.purpllesalon.network.ApiClient;
import com.zalvilix.purpllesalon.network.ApiResponseListener;
import com.zalvilix.purpllesalon.network.ErrorHandler;

import org.json.JSONObject;

import java.util.HashMap;

import app.helpers.StringUtils2;

/**
 * What a salon's page and its menu share: opened with the venue id, they load the venue
 * (bookings/venue/details) behind a progress view; a failure shows the error view, whose retry loads
 * again, or closes the screen when the answer held no venue.
 */
abstract class VenueScreenActivity extends BaseActivity implements ApiResponseListener, ErrorHandler.ErrorListener {
    protected String venueId;
    protected LinearLayout progressLayout, emptyLayout;

    protected void setUpVenueScreen(int layout) {
        setContentView(layout);
        StringUtils2.setupWindow(this);
        StringUtils2.setupToolbar(this);
        venueId = getIntent().getStringExtra(getString(R.string.venue_id_key));
        progressLayout = findViewById(R.id.progress_bar_layout);
        emptyLayout = findViewById(R.id.empty_layout);
    }

    protected void loadVenue() {
        progressLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.venue_id_key), venueId);
        ApiClient.getInstance(this).get("bookings/venue/details", params, this);
    }

    /** Shows the loaded venue (null when the answer held none). */
    protected abstract void showVenue(VenueDetails details, String endpoint);

    @Override
    public void onSuccess(String endpoint, JSONObject response) {
        progressLayout.setVisibility(View.GONE);
        showVenue(new Gson().fromJson(response.toString(), VenueDetails.class), endpoint);
    }

    @Override
    public void onError(String message, int statusCode, String endpoint) {
        progressLayout.setVisibility(View.GONE);
        ErrorHandler.showError(this, ErrorHandler.ErrorType.INTERNAL_SERVER_ERROR, emptyLayout, this, endpoint, message);
    }

    @Override
    public void onRetry(ErrorHandler.ErrorType errorType, String requestKey) {
        if (errorType == ErrorHandler.ErrorType.EMPTY_RESULT) {
            finish();
        } else {
            loadVenue();
        }
    }
}
