package core.app.ui.listener;

import org.json.JSONObject;

import app.callbacks.ResultCallback;

/**
 * A Volley request's outcome for the order detail (ApiUtils.sendRequest): the answer and its request tag, or the
 * error message, status code and tag.
 */
public interface ProductInfoCallback extends ResultCallback<Object> {
    void onDataLoaded(Object data, Object extraData);

    void onRequestFailed(String errMsg, int reqCode, Object data, String which, Object values);

    @Override
    default void onResponse(JSONObject response, Object tag) {
        onDataLoaded(response, tag);
    }

    @Override
    default void reportEvent(String response, String message, String label, int code, Object tag, String type) {
        onRequestFailed(message, code, tag, label, type);
    }
}
