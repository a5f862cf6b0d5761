package core.app.ui.listener;

import app.callbacks.MessageCallback;

/**
 * The order detail's error-view button: Util.showErrorView hands its tag back through MessageCallback, which this
 * passes on as onRetryClick.
 */
public interface ErrorCallback extends MessageCallback {
    void onRetryClick(String which);

    @Override
    default void onMessage(String type) {
        onRetryClick(type);
    }
}
