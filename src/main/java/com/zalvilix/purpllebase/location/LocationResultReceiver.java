package com.zalvilix.purpllebase.location;

import android.location.Location;

/** Hears the device position that LocationUtils.fetchCurrentLocation finds (200 with it, else an error code). */
public final class LocationResultReceiver {
    public interface ResultCallback {
        void onLocationResult(int resultCode, Location location);
    }
}
