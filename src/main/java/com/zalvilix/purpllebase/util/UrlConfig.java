package com.zalvilix.purpllebase.util;

import android.content.Context;

import com.zalvilix.purpllebase.R;

/**
 * The backend's base URL (scheme, host and port, no trailing slash) that every Volley request is
 * built on. It comes from the Java system property {@value #BASE_URL_PROPERTY}; when that is unset,
 * from the string resource base_url.
 */
public final class UrlConfig {

    public static final String BASE_URL_PROPERTY = "shop.baseUrl";
    public static final String POLLING_URL_PROPERTY = "shop.pollingUrl";

    private UrlConfig() {
    }

    public static String getBaseUrl(Context context) {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (url == null || url.trim().isEmpty()) {
            url = context.getString(R.string.base_url);
        }
        url = url.trim();
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /**
     * The host of the pending-notification polling endpoint (with a trailing slash): the system
     * property {@value #POLLING_URL_PROPERTY}; when that is unset, the backend's base URL.
     */
    public static String getPollingUrl(Context context) {
        String url = System.getProperty(POLLING_URL_PROPERTY);
        if (url == null || url.trim().isEmpty()) {
            url = getBaseUrl(context);
        }
        url = url.trim();
        return url.endsWith("/") ? url : url + "/";
    }
}
