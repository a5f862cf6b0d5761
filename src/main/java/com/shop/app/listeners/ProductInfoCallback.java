package com.shop.app.listeners;

import org.json.JSONObject;

import app.callbacks.ResultCallback;

/**
 * A Volley request's outcome for the order list (ApiUtils.sendRequest): the answer and its request tag, or the
 * error message, status code and tag.
 */
public interface ProductInfoCallback extends ResultCallback<Object> {
    void onSuccess(Object object, Object extraData);

    void onError(String errorMessage, int errorCode, Object extraData, String CTA, Object payLoad);

    @Override
    default void onResponse(JSONObject response, Object tag) {
        onSuccess(response, tag);
    }

    @Override
    default void reportEvent(String response, String message, String label, int code, Object tag, String type) {
        onError(message, code, tag, label, type);
    }
}
