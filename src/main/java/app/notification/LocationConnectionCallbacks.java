/*
 * Handles GoogleApiClient connection events for a LocationTracker. On connect it builds a
 * high-accuracy LocationRequest from the tracker's intervals, checks the device's location
 * settings, and then either starts updates or asks the user to resolve the settings. On suspension
 * it reconnects, or shows the Play services error dialog when the services are unavailable. Both
 * events pass a status string to the tracker's onError callback.
 */
package app.notification;

import android.content.Context;
import android.content.IntentSender;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.PurplleApplication;


public final class LocationConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks {
    public final LocationTracker tracker;

    public LocationConnectionCallbacks(LocationTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        LocationTracker tracker = this.tracker;
        Context context = tracker.context;
        int serviceState = googleApiAvailability.isGooglePlayServicesAvailable(context);
        // 0 is ConnectionResult.SUCCESS; reconnecting reuses the tracker's current client.
        if (serviceState == 0) {
            this.tracker.apiClient.connect();
        } else {
            // The tracker's context must be an AppCompatActivity here, or the cast throws.
            googleApiAvailability.showErrorDialogFragment((AppCompatActivity) context, serviceState, 988, null);
        }

        // This runs after either branch, so each suspension reports the suspended message.
        this.tracker.callbacks.onError(this.tracker.apiClient, PurplleApplication.instance.getString(R.string.location_suspended));
    }

    @Override
    public final void onConnected(@Nullable Bundle bundle) {
        LocationTracker tracker = this.tracker;
        tracker.callbacks.onError(tracker.apiClient, PurplleApplication.instance.getString(R.string.location_connected));
        // A new request is built on every connect and replaces the one that requestLocationUpdates
        // will read from the tracker.
        tracker.locationRequest = LocationRequest.create().setInterval(tracker.intervalMillis);
        // The fastest interval must be zero or more, or this call throws before the value is
        // assigned.
        tracker.locationRequest.setFastestInterval(tracker.fastestIntervalMillis);
        tracker.locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // A displacement of 0 means updates are not filtered by the distance moved.
        tracker.locationRequest.setSmallestDisplacement(0.0F);

        LocationSettingsRequest lsRequest = new LocationSettingsRequest.Builder()
                .addLocationRequest(tracker.locationRequest).build();
        Task<LocationSettingsResponse> task = tracker.settingsClient.checkLocationSettings(lsRequest);
        // Settings that allow it start the updates; otherwise the user is asked to turn location
        // on where Play services can resolve it.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, response -> tracker.requestLocationUpdates());
        // Failures that cannot be resolved, or that arrive while the context is not an activity,
        // are reported with the exception's message.
        task.addOnFailureListener(e -> {
            if (e instanceof ResolvableApiException && tracker.context instanceof AppCompatActivity) {
                try {
                    ((ResolvableApiException) e).startResolutionForResult((AppCompatActivity) tracker.context, 988);
                } catch (IntentSender.SendIntentException sendEx) {
                    // The dialog could not be shown; the error is reported instead.
                    tracker.callbacks.onError(tracker.apiClient, sendEx.getMessage());
                }
            } else {
                tracker.callbacks.onError(tracker.apiClient, e.getMessage());
            }
        });
    }
}
