package com.shop.app.listeners;

import app.callbacks.MessageCallback;

/**
 * The order list's error-view button: Util.showErrorView hands its tag back through MessageCallback, which this
 * passes on as onButtonClick.
 */
public interface ErrorCallback extends MessageCallback {
    void onButtonClick(String buttonTextCaps);

    @Override
    default void onMessage(String type) {
        onButtonClick(type);
    }
}
