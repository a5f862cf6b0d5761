package com.zalvilix.purpllechatbot.network;

import android.content.Context;

import app.api.ApiUtils;
import app.callbacks.ResultCallback;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * The chat's REST calls on the app's request queue (ApiUtils): each url names a path under the
 * backend's /api/ ("shop/addtocart", "account/user/wishlist", "bot/skin_shade"); each answer goes
 * to the given listener under the request's url, each failure as onError with its message and
 * status code.
 */
public class ChatApiClient {

    private static ChatApiClient instance;

    private final Context context;

    private ChatApiClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ChatApiClient getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new ChatApiClient(context);
        }
        return instance;
    }

    /** GET of url with params as its query. */
    public void makeRequest(String url, HashMap<String, String> params, ResponseListener listener, Object tag) {
        ApiUtils.sendRequest(context, params != null ? params : new HashMap<String, String>(), "/api/" + url, tag,
                callback(url, listener));
    }

    /** POST of params to url. */
    public void post(String url, HashMap<String, String> params, ResponseListener listener, Object tag) {
        ApiUtils.sendPostRequest(context, params != null ? params : new HashMap<String, String>(), "/api/" + url,
                callback(url, listener));
    }

    public void post(String url, HashMap<String, String> params, ResponseListener listener) {
        post(url, params, listener, null);
    }

    /** POST whose answer, when listener is null, nobody waits for. */
    public void sendRequest(String url, HashMap<String, String> params, ResponseListener listener) {
        post(url, params, listener, null);
    }

    private ResultCallback<Object> callback(final String url, final ResponseListener listener) {
        return new ResultCallback<Object>() {
            @Override
            public void onResponse(JSONObject response, Object data) {
                if (listener != null) {
                    listener.onResponse(url, response);
                }
            }

            @Override
            public void reportEvent(String eventCategory, String eventAction, String eventLabel, int value,
                                    Object object, String type) {
                if (listener != null) {
                    listener.onError(eventAction, value, url);
                }
            }
        };
    }
}
