package com.zalvilix.purplle.network;

import android.content.Context;

import com.zalvilix.purplle.utils.ApiCallback;

import org.json.JSONObject;

import java.util.HashMap;

import app.api.ApiUtils;
import app.callbacks.ResultCallback;

/**
 * Request helper of the account and password screens: sends the named request (ApiUtils's table
 * gives its path) and hands the answer, or the error message and status code, to the screen's
 * ApiCallback, with the request name as the tag.
 */
public final class ApiClient {
    public static void sendRequest(Context context, HashMap<String, String> params, final String request, final ApiCallback callback) {
        ApiUtils.sendRequest(context, params, request, request, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response, Object tag) {
                callback.onResponse(response, tag);
            }

            @Override
            public void reportEvent(String response, String message, String label, int code, Object tag, String type) {
                callback.onError(message, code, tag);
            }
        });
    }
}
