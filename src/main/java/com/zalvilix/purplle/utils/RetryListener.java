package com.zalvilix.purplle.utils;

/**
 * Hears the retry button of a network error view; tag names the request to send again.
 */
public interface RetryListener {
    void onRetry(String tag);
}
