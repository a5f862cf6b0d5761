package com.zalvilix.purpllesalon.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.zalvilix.purpllebase.activity.BaseActivity;
import com.zalvilix.purpllesalon.R;
import com.zalvilix.purpllesalon.fragments.VenueMenuFragment;
import com.zalvilix.purpllesalon.model.VenueDetails.VenueDetails;
import com.zalvilix.purpllesalon.model.VenueMenu.VenueService;
import com.zalvilix.purpllesalon.network.ApiClient;
import com.zalvilix.purpllesalon.network.ApiResponseListener;
import com.zalvilix.purpllesalon.network.ErrorHandler;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.helpers.StringUtils2;

/**
 * A salon's menu, opened with its venue id: one VenueMenuFragment for each of its service groups
 * (bookings/venue/details' venue_services). Continue takes the chosen services and packages to the
 * venue's time slots.
 */
public class VenueMenuActivity extends BaseActivity implements View.OnClickListener, ApiResponseListener, ErrorHandler.ErrorListener {
    private String venueId;
    private LinearLayout menuContainer, progressLayout, emptyLayout;
    private final List<VenueMenuFragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.salon_venue_menu);
        StringUtils2.setupWindow(this);
        StringUtils2.setupToolbar(this);
        venueId = getIntent().getStringExtra(getString(R.string.venue_id_key));
        menuContainer = findViewById(R.id.services_layout);
        progressLayout = findViewById(R.id.progress_bar_layout);
        emptyLayout = findViewById(R.id.empty_layout);
        findViewById(R.id.confirm_booking).setOnClickListener(this);
        loadMenu();
    }

    private void loadMenu() {
        progressLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.venue_id_key), venueId);
        ApiClient.getInstance(this).get("bookings/venue/details", params, this);
    }

    @Override
    public void onSuccess(String endpoint, JSONObject response) {
        progressLayout.setVisibility(View.GONE);
        VenueDetails details = new Gson().fromJson(response.toString(), VenueDetails.class);
        List<VenueService> services = details == null ? null : details.getVenueServices();
        if (services == null || services.isEmpty()) {
            ErrorHandler.showError(this, ErrorHandler.ErrorType.EMPTY_RESULT, emptyLayout, this, endpoint);
            return;
        }
        menuContainer.removeAllViews();
        fragments.clear();
        for (VenueService service : services) {
            FrameLayout frame = new FrameLayout(this);
            frame.setId(View.generateViewId());
            menuContainer.addView(frame);
            Bundle args = new Bundle();
            args.putParcelable(getString(R.string.venue_service_key), service);
            args.putInt("arg.Color", Color.WHITE);
            VenueMenuFragment fragment = new VenueMenuFragment();
            fragment.setArguments(args);
            fragments.add(fragment);
            getSupportFragmentManager().beginTransaction().add(frame.getId(), fragment).commitNow();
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
            loadMenu();
        }
    }

    @Override
    public void onClick(View view) {
        HashMap<String, String> services = new HashMap<>(), packages = new HashMap<>();
        for (VenueMenuFragment fragment : fragments) {
            if (fragment.getAdapter() != null) {
                services.putAll(fragment.getAdapter().getSelectedServices());
                packages.putAll(fragment.getAdapter().getSelectedPackages());
            }
        }
        Intent intent = new Intent(this, VenueScheduleActivity.class);
        intent.putExtra(getString(R.string.venue_id_key), venueId);
        intent.putExtra(getString(R.string.service_id_map_key), services);
        intent.putExtra(getString(R.string.package_id_map_key), packages);
        startActivity(intent);
    }
}
