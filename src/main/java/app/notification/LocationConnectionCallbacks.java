package app.notification;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.PurplleApplication;

import java.util.ArrayList;

/**
 * Connection callbacks for the API client created in LocationTracker.onResume. They set up the
 * location request once the client connects.
 */
public final class LocationConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks {
    public final LocationTracker tracker;

    public LocationConnectionCallbacks(LocationTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.d;
        LocationTracker tracker = this.tracker;
        Context context = tracker.context;
        int serviceState = googleApiAvailability.isGooglePlayServicesAvailable(context, com.google.android.gms.common.g_2.a);
        if (serviceState == 0) {
            this.tracker.apiClient.h();
        } else {
            googleApiAvailability.d(serviceState, (AppCompatActivity) context, 988, null);
        }

        // Suspension is always reported through onError, even when reconnection was started.
        this.tracker.callbacks.onError(this.tracker.apiClient, PurplleApplication.instance.getString(R.string.location_suspended));
    }

    @Override
    public final void onConnected(@Nullable Bundle bundle) {
        LocationTracker tracker = this.tracker;
        // The connected state is reported through onError as a message string, not through a
        // separate callback.
        tracker.callbacks.onError(tracker.apiClient, PurplleApplication.instance.getString(R.string.location_connected));
        (tracker.locationRequest = LocationRequest.N0()).P0(tracker.intervalMillis);
        LocationRequest request = tracker.locationRequest;
        long fastestInterval = tracker.fastestIntervalMillis;
        // The fastest interval must be zero or more, or this check throws before the value is
        // assigned.
        t6.k_2.c(fastestInterval >= 0L, "illegal fastest interval: %d", fastestInterval);
        request.c = fastestInterval;
        LocationRequest priorityRequest = tracker.locationRequest;
        z7.p_2.a(100);
        priorityRequest.a = 100;
        tracker.locationRequest.u = 0.0F;
        ArrayList requests = new ArrayList<>();
        LocationRequest settingsRequest = tracker.locationRequest;
        if (settingsRequest != null) {
            requests.add(settingsRequest);
        }

        // A settings check is run for this single location request.
        LocationSettingsRequest lsRequest = new LocationSettingsRequest(requests, false, false);
        GoogleApi settingsClient = tracker.settingsClient;
        r6.q.a_2 callBuilder = r6.q.a();
        callBuilder.a = new u7.n_2(lsRequest);
        callBuilder.d = 2426;
        l8.k0_2 task = settingsClient.d(0, callBuilder.a());
        // Both the success and failure listeners receive this callbacks object.
        androidx.media3.common.l successListener = new androidx.media3.common.l(this);

        task.g(l8.j.a, successListener);
        task.e(new androidx.media3.common.m(this));
    }
}
