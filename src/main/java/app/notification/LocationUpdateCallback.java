/*
 * Forwards the first usable fix from the fused location results to the tracker's callback and
 * records its latitude on the tracker.
 */
package app.notification;

import androidx.annotation.NonNull;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

public final class LocationUpdateCallback extends LocationCallback {
    public final LocationTracker tracker;

    public LocationUpdateCallback(LocationTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onLocationResult(@NonNull LocationResult locationResult) {
        LocationTracker tracker = this.tracker;
        LocationTracker.LocationTrackerCallback callback;
        // A missing location, or a latitude of exactly 0, reports 0,0 to the callback every time,
        // whatever firstFix holds.
        if (locationResult.getLastLocation() != null && locationResult.getLastLocation().getLatitude() != 0.0) {
            callback = tracker.callbacks;
            tracker.latitude = locationResult.getLastLocation().getLatitude();
            double longitude = locationResult.getLastLocation().getLongitude();
            if (tracker.latitude == 0.0 && longitude == 0.0) {
                tracker.requestLocationUpdates();
                return;
            }
            // Only the first good fix reaches the callback; later fixes just overwrite
            // tracker.latitude.
            if (tracker.firstFix) {
                callback.onLocation(tracker.latitude, longitude);
                tracker.firstFix = false;
            }
        } else {
            callback = tracker.callbacks;
            callback.onLocation(0.0, 0.0);
        }
    }
}
