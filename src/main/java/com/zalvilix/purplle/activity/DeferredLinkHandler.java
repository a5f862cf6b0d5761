/*
 * Receives the deferred app-link data that the Facebook SDK fetches for the splash screen. When a
 * target URI arrives, it clears MainActivity's deeplink-handling flag and saves the URI under
 * "target" in app preferences. A null result or a null URI changes nothing.
 */
package com.zalvilix.purplle.activity;

import com.facebook.applinks.AppLinkData;

import app.prefs.AppPreferences2;

public final class DeferredLinkHandler implements AppLinkData.CompletionHandler {
    public final SplashActivity activity;

    public DeferredLinkHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
        if (appLinkData != null && appLinkData.getTargetUri() != null) {
            MainActivity.Companion.setShouldHandleDeeplink(false);
            AppPreferences2.getInstance(activity.getApplicationContext()).preferences.putString("target", appLinkData.getTargetUri().toString());
        }
    }
}
