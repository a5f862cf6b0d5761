package app.callbacks;

import org.json.JSONObject;

public interface ResultCallback<T> {
    /**
     * Delivers a response as JSON together with the request's tag (the api name or TaggedString of the call).
     */
    void onResponse(JSONObject response, T data);

    void reportEvent(String eventCategory,
                     String eventAction,
                     String eventLabel,
                     int value,
                     T object,
                     String type);
}
