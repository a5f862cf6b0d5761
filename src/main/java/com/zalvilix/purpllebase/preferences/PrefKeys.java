package com.zalvilix.purpllebase.preferences;

/** Keys of the values the salon screens keep in the app's preferences store. */
public final class PrefKeys {
    public static final String LATITUDE = "salon_latitude";
    public static final String LONGITUDE = "salon_longitude";
    public static final String LOCATION_NAME = "salon_location_name";
    public static final String SAVED_ADDRESS = "salon_saved_address";
    public static final String USER_PHONE = "user_phone";
    /** The push token, where the splash screen reads it to register the device. */
    public static final String GCM_TOKEN = "FCM_TOKEN";
}
