package app.callbacks;

import org.json.JSONObject;

public interface ResultCallback<T> {
    /**
     * Delivers a response as JSON together with an untyped data object.
     */
    void onResponse(JSONObject response, Object data);

    void reportEvent(String eventCategory,
                     String eventAction,
                     String eventLabel,
                     int value,
                     Object object,
                     String type);
}
