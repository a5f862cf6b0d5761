package com.zalvilix.purpllesalon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalvilix.purpllebase.activity.BaseActivity;
import com.zalvilix.purpllesalon.R;
import com.zalvilix.purpllesalon.model.VenueDetails.BasicDetail;
import com.zalvilix.purpllesalon.model.VenueDetails.VenueDetails;
import com.zalvilix.purpllesalon.network.ApiClient;
import com.zalvilix.purpllesalon.network.ApiResponseListener;
import com.zalvilix.purpllesalon.network.ErrorHandler;

import org.json.JSONObject;

import java.util.HashMap;

import app.helpers.StringUtils2;

/**
 * A salon's page, opened with its venue id (search, salon list): its name, area and rating from
 * bookings/venue/details, with the way on to its menu (to book) and to its reviews.
 */
public class VenueDetailActivity extends BaseActivity implements View.OnClickListener, ApiResponseListener, ErrorHandler.ErrorListener {
    private String venueId;
    private LinearLayout progressLayout, emptyLayout;
    private TextView nameText, addressText, ratingText;
    private VenueDetails details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.salon_venue_detail);
        StringUtils2.setupWindow(this);
        StringUtils2.setupToolbar(this);
        venueId = getIntent().getStringExtra(getString(R.string.venue_id_key));
        progressLayout = findViewById(R.id.progress_bar_layout);
        emptyLayout = findViewById(R.id.empty_layout);
        nameText = findViewById(R.id.text_salon_name);
        addressText = findViewById(R.id.text_salon_address);
        ratingText = findViewById(R.id.text_salon_rating);
        findViewById(R.id.book_appointment_button).setOnClickListener(this);
        findViewById(R.id.layout_review_details).setOnClickListener(this);
        loadDetails();
    }

    private void loadDetails() {
        progressLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.venue_id_key), venueId);
        ApiClient.getInstance(this).get("bookings/venue/details", params, this);
    }

    @Override
    public void onSuccess(String endpoint, JSONObject response) {
        progressLayout.setVisibility(View.GONE);
        details = new Gson().fromJson(response.toString(), VenueDetails.class);
        BasicDetail basic = details == null ? null : details.getBasicDetail();
        if (basic == null) {
            ErrorHandler.showError(this, ErrorHandler.ErrorType.EMPTY_RESULT, emptyLayout, this, endpoint);
            return;
        }
        nameText.setText(basic.getName());
        addressText.setText(basic.getAreaName());
        if (details.getUserRating() != null) {
            ratingText.setText(details.getUserRating().getRating() + " / 5");
        }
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
            loadDetails();
        }
    }

    @Override
    public void onClick(View view) {
        if (details == null) {
            return;
        }
        Intent intent = new Intent(this, view.getId() == R.id.book_appointment_button ? VenueMenuActivity.class : VenueReviewsActivity.class);
        intent.putExtra(getString(R.string.venue_id_key), venueId);
        intent.putExtra(getString(R.string.is_book_online), details.getBasicDetail().getBookOnline());
        startActivity(intent);
    }
}
