package com.zalvilix.purplle.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.helpers.StringUtils2;

/**
 * Screen helpers of the write-review screen's version: the window's status bar, the toolbar as action bar, the
 * error view whose retry reaches a RetryListener with the request's tag, and an image path as a full URL.
 */
public final class NetworkErrorHelper {

    private NetworkErrorHelper() {
    }

    public static void setupActivity(Activity activity) {
        StringUtils2.setupWindow(activity);
    }

    public static void setupScreen(AppCompatActivity activity) {
        StringUtils2.setupToolbar(activity);
    }

    public static void showNetworkError(Context context, LinearLayout container, String message, String tag, RetryListener listener) {
        StringUtils2.showErrorView(context, container, message, tag, listener::onRetry);
    }

    public static String getImageUrl(Context context, String path) {
        return StringUtils2.buildImageUrl(context, path);
    }
}
