package com.zalvilix.purpllebase.preferences;

import android.content.Context;

import app.prefs.AppPreferences2;

/**
 * The salon's location, as its screens store it (PrefKeys in the app's preferences store), and the
 * user store's phone check; the signed-in user's other values are read from app.prefs.AppPreferences.
 */
public final class UserSession {
    public static String getLocationName(Context context) {
        return AppPreferences2.getInstance(context).store.getString(PrefKeys.LOCATION_NAME, "");
    }

    public static String getLatitude(Context context) {
        return AppPreferences2.getInstance(context).store.getString(PrefKeys.LATITUDE, "");
    }

    public static String getLongitude(Context context) {
        return AppPreferences2.getInstance(context).store.getString(PrefKeys.LONGITUDE, "");
    }

    /** Whether the signed-in user's phone is verified (the aboutme answer's flag, kept in the user store). */
    public static boolean isPhoneVerified(Context context) {
        return AppPreferences2.getInstance(context).userStore.getBoolean("is_verified", false);
    }

    /** The person the user last booked for, if one was kept. */
    public static String getPersonId(Context context) {
        return AppPreferences2.getInstance(context).userStore.getString("person_id", null);
    }
}
