package com.zalvilix.purpllebase.util;

import android.content.Context;

/** Base URL of the Retrofit services: UrlConfig's base with the trailing slash Retrofit needs. */
public final class ApiUrls {

    private ApiUrls() {
    }

    public static String getBaseUrl(Context context) {
        return UrlConfig.getBaseUrl(context) + "/";
    }
}
