package com.zalvilix.purpllechatbot.network;

import org.json.JSONObject;

/** Answers of ChatApiClient requests, named by the request's url. */
public interface ResponseListener {
    void onResponse(String url, JSONObject response);

    void onError(String message, int errorType, String url);
}
