package com.zalvilix.purpllebase.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.json.JSONObject;

/** The device position for the salon screens: whether location is on, the last known fix, and the place name of a geocoding answer. */
public final class LocationUtils {
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static void fetchCurrentLocation(Context context, LocationResultReceiver.ResultCallback callback) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (location == null && manager != null && manager.isProviderEnabled(provider)) {
                    location = manager.getLastKnownLocation(provider);
                }
            }
        } catch (SecurityException e) {
            location = null;
        }
        callback.onLocationResult(location != null ? 200 : 0, location);
    }

    /** The place name of a geocoding answer ({"location_name": ...}), "" when it has none. */
    public static String parseLocationName(JSONObject response) {
        return response == null ? "" : response.optString("location_name", "");
    }
}
