package com.zalvilix.purplle.activity.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Tasks;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for the phone's Google Play services location and geocoder, which Robolectric lacks (the location SDK,
 * play-services-location, is the real library): Play services is present and connects, location settings are on,
 * and the fused client answers a request for updates with the phone's position {@link #fix}. The phone's geocoder
 * names a point as the backend stand-in's reverse geocoding does ({@link #geocoderUrl}). Tests that use it name these
 * classes in @Config(shadows) with the gms common and location packages instrumented.
 */
public final class ShadowFusedLocation {

    /** Where the phone is. */
    static Location fix;
    /** The base address of the backend stand-in, whose /neo/onboarding/geocoding/reverse names a point. */
    static String geocoderUrl;
    static GoogleApiClient.ConnectionCallbacks connection;

    @Implements(LocationServices.class)
    public static class Services {
        @Implementation
        protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
            return (FusedLocationProviderClient) Proxy.newProxyInstance(Services.class.getClassLoader(),
                    new Class<?>[]{FusedLocationProviderClient.class}, (proxy, method, args) -> {
                        if (method.getName().equals("requestLocationUpdates") && args.length == 3 && args[1] instanceof LocationCallback) {
                            LocationCallback callback = (LocationCallback) args[1];
                            new Handler((Looper) args[2]).post(() -> callback.onLocationResult(LocationResult.create(Collections.singletonList(fix))));
                        }
                        return Tasks.forResult(null);
                    });
        }

        @Implementation
        protected static SettingsClient getSettingsClient(Context context) {
            return (SettingsClient) Proxy.newProxyInstance(Services.class.getClassLoader(),
                    new Class<?>[]{SettingsClient.class}, (proxy, method, args) -> Tasks.forResult(null));
        }
    }

    @Implements(GoogleApiAvailability.class)
    public static class Availability {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return 0;
        }
    }

    @Implements(GoogleApiClient.Builder.class)
    public static class ClientBuilder {
        @RealObject
        GoogleApiClient.Builder real;

        @Implementation
        protected GoogleApiClient.Builder addConnectionCallbacks(GoogleApiClient.ConnectionCallbacks callbacks) {
            connection = callbacks;
            return real;
        }
    }

    /** The client that GoogleApiClient.Builder builds (play-services-base 18.5.0's name for it). */
    @Implements(className = "com.google.android.gms.common.api.internal.zabe")
    public static class Client {
        @Implementation
        protected void connect() {
            GoogleApiClient.ConnectionCallbacks callbacks = connection;
            new Handler(Looper.getMainLooper()).post(() -> callbacks.onConnected(null));
        }
    }

    @Implements(Geocoder.class)
    public static class PhoneGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws java.io.IOException {
            URL url = new URL(geocoderUrl + "/neo/onboarding/geocoding/reverse?lat=" + latitude + "&lng=" + longitude);
            String body;
            try (InputStream in = url.openStream()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            JSONObject data;
            try {
                data = new JSONObject(body).optJSONObject("data");
            } catch (org.json.JSONException e) {
                throw new java.io.IOException(e);
            }
            if (data == null || !"1".equals(data.optString("isAddressValid"))) {
                return Collections.emptyList();
            }
            // "Koramangala, Bengaluru, Karnataka 560034"
            String[] parts = data.optString("subText").split(", ");
            Address address = new Address(Locale.getDefault());
            address.setAddressLine(0, data.optString("subText"));
            address.setSubLocality(data.optString("mainText"));
            address.setLocality(parts[1]);
            address.setAdminArea(parts[2].substring(0, parts[2].lastIndexOf(' ')));
            address.setPostalCode(data.optString("postalCode"));
            address.setCountryName("India");
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            return Collections.singletonList(address);
        }
    }
}
