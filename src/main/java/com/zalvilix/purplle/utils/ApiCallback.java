package com.zalvilix.purplle.utils;

/**
 * Hears the outcome of an ApiClient request; tag is the request's name (or tag object) as the caller
 * passed it, so one listener can serve several requests. A listener overrides the methods it needs.
 */
public interface ApiCallback<T> {
    default void onResponse(Object response, T tag) {
    }

    default void onError(String message, int code, T tag) {
    }
}
