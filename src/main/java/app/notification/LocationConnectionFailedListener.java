/*
 * Reports a failed GoogleApiClient connection to the tracker's callback, as the error code and
 * error message joined by a space.
 */
package app.notification;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public final class LocationConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {
    public final LocationTracker tracker;

    public LocationConnectionFailedListener(LocationTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        LocationTracker tracker = this.tracker;
        LocationTracker.LocationTrackerCallback callbacks = tracker.callbacks;
        GoogleApiClient apiClient = tracker.apiClient;
        StringBuilder message = new StringBuilder();
        // Example: code 2 with a null message yields "2 null", because StringBuilder appends null
        // as text.
        message.append(result.getErrorCode());
        message.append(" ");
        message.append(result.getErrorMessage());
        callbacks.onError(apiClient, message.toString());
    }
}
