/*
 * Callback for the main activity's location tracker. A location fix is sent as an interaction
 * analytics event. Unavailable location detaches the tracker from the activity lifecycle, and
 * errors are ignored.
 */
package com.zalvilix.purplle.activity;

import com.google.android.gms.common.api.GoogleApiClient;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;

import app.notification.LocationTracker;
import analytics2.EventDataBuilder;

public final class MainActivityLocationListener implements LocationTracker.LocationTrackerCallback {
    public final MainActivity activity;

    public MainActivityLocationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLocation(double latitude, double longitude) {
        MainActivity activity = this.activity;
        // Coordinates are joined as "latitude,longitude" with default double formatting, so 19.5
        // and 72.25 become "19.5,72.25".
        EventDataBuilder.trackEvent(activity, "interaction",
                AnalyticsTracker.newShopHomeEvent("shop_home", "", activity.getString(R.string.shop_home), activity.sourceScreen, "CLICK",
                        activity.getString(R.string.location_access), activity.getString(R.string.access_granted),
                        latitude + "," + longitude, "0", "page"));
    }

    @Override
    public final void onLocationUnavailable() {
        MainActivity activity = this.activity;
        try {
            LocationTracker locationObserver = activity.locationObserver;
            // A null tracker means nothing was registered, so there is nothing to remove; any
            // exception during removal is swallowed and the activity continues.
            if (locationObserver != null) {
                activity.getLifecycle().removeObserver(locationObserver);
            }
        } catch (Exception e) {
            // ignored
        }
    }

    @Override
    public final void onError(GoogleApiClient result, String message) {
    }
}
