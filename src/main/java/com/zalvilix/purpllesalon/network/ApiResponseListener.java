package com.zalvilix.purpllesalon.network;

import org.json.JSONObject;

/** Answer of a salon request: the endpoint it was sent to, with the JSON or the error message and status. */
public interface ApiResponseListener {
    void onSuccess(String endpoint, JSONObject response);

    void onError(String message, int statusCode, String endpoint);
}
