/*
 * Builds one VenueMenuFragment per service group of the loaded venue, each in its own generated
 * frame, and keeps the fragments in order. Continue merges the services and packages chosen in
 * every fragment's adapter into two maps. It then passes them with the venue id to
 * VenueScheduleActivity.
 */
package com.zalvilix.purpllesalon.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zalvilix.purpllesalon.R;
import com.zalvilix.purpllesalon.fragments.VenueMenuFragment;
import com.zalvilix.purpllesalon.model.VenueDetails.VenueDetails;
import com.zalvilix.purpllesalon.model.VenueMenu.VenueService;
import com.zalvilix.purpllesalon.network.ErrorHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A salon's menu, opened with its venue id: one VenueMenuFragment for each of its service groups
 * (bookings/venue/details' venue_services). Continue takes the chosen services and packages to the
 * venue's time slots.
 */
public class VenueMenuActivity extends VenueScreenActivity implements View.OnClickListener {
    private LinearLayout menuContainer;
    private final List<VenueMenuFragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation, the fragment manager restores the old menu fragments; removing them
        // here leaves only the ones that showVenue adds.
        if (savedInstanceState != null) {
            for (Object restored : new ArrayList<Object>(getSupportFragmentManager().getFragments())) {
                if (restored instanceof VenueMenuFragment) {
                    getSupportFragmentManager().beginTransaction().remove((VenueMenuFragment) restored).commitNow();
                }
            }
        }
        setUpVenueScreen(R.layout.salon_venue_menu);
        menuContainer = findViewById(R.id.services_layout);
        findViewById(R.id.confirm_booking).setOnClickListener(this);
        loadVenue();
    }

    @Override
    protected void showVenue(VenueDetails details, String endpoint) {
        List<VenueService> services = details == null ? null : details.getVenueServices();
        if (services == null || services.isEmpty()) {
            ErrorHandler.showError(this, ErrorHandler.ErrorType.EMPTY_RESULT, emptyLayout, this, endpoint);
            return;
        }
        // Clearing both views and the list first keeps a reload from adding the groups a second
        // time.
        menuContainer.removeAllViews();
        fragments.clear();
        for (VenueService service : services) {
            FrameLayout frame = new FrameLayout(this);
            // A generated id gives each group its own container to add its fragment to.
            frame.setId(View.generateViewId());
            menuContainer.addView(frame);
            Bundle args = new Bundle();
            args.putParcelable(getString(R.string.venue_service_key), service);
            // Every group gets Color.WHITE under "arg.Color".
            args.putInt("arg.Color", Color.WHITE);
            VenueMenuFragment fragment = new VenueMenuFragment();
            fragment.setArguments(args);
            fragments.add(fragment);
            // commitNow attaches the fragment immediately, before the next group is added.
            getSupportFragmentManager().beginTransaction().add(frame.getId(), fragment).commitNow();
        }
    }

    @Override
    public void onClick(View view) {
        HashMap<String, String> services = new HashMap<>(), packages = new HashMap<>();
        for (VenueMenuFragment fragment : fragments) {
            // A fragment without an adapter has nothing selected and is skipped.
            if (fragment.getAdapter() != null) {
                // If two groups use the same key, the later group's entry wins.
                services.putAll(fragment.getAdapter().getSelectedServices());
                packages.putAll(fragment.getAdapter().getSelectedPackages());
            }
        }
        Intent intent = new Intent(this, VenueScheduleActivity.class);
        intent.putExtra(getString(R.string.venue_id_key), venueId);
        // The maps travel as Serializable extras and are empty when nothing was chosen.
        intent.putExtra(getString(R.string.service_id_map_key), services);
        intent.putExtra(getString(R.string.package_id_map_key), packages);
        startActivity(intent);
    }
}
