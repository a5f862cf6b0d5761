package com.zalvilix.purpllesalon.network;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiUtils;
import app.callbacks.ResultCallback;

/**
 * Request helper of the salon screens: sends the endpoint (a path under the API, e.g.
 * "bookings/home") with the app's request code (ApiUtils) and hands the answer, or the error
 * message and status code, to the listener with the endpoint.
 */
public final class ApiClient {
    private final Context context;

    private ApiClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ApiClient getInstance(Context context) {
        return new ApiClient(context);
    }

    public void get(String endpoint, Map<String, String> params, ApiResponseListener listener) {
        ApiUtils.sendRequest(context, params == null ? null : new HashMap<>(params), "/api/" + endpoint, endpoint, callback(endpoint, listener));
    }

    public void post(String endpoint, Map<String, String> params, ApiResponseListener listener) {
        ApiUtils.sendPostRequest(context, params == null ? null : new HashMap<>(params), "/api/" + endpoint, callback(endpoint, listener));
    }

    /** Reverse geocoding of a position; the answer's location name is read by LocationUtils.parseLocationName. */
    public void requestLocationName(String endpoint, ApiResponseListener listener, double latitude, double longitude) {
        HashMap<String, String> params = new HashMap<>();
        params.put("lat", String.valueOf(latitude));
        params.put("lng", String.valueOf(longitude));
        get("bookings/" + endpoint, params, listener);
    }

    private static ResultCallback callback(final String endpoint, final ApiResponseListener listener) {
        return new ResultCallback() {
            @Override
            public void onResponse(JSONObject response, Object tag) {
                listener.onSuccess(endpoint, response);
            }

            @Override
            public void reportEvent(String response, String message, String label, int code, Object tag, String type) {
                listener.onError(message, code, endpoint);
            }
        };
    }
}
