/*
 * Reacts to writes of the "deeplink" preference and ignores every other key. It copies the new
 * value onto the application, tags its source as "change_listener" and stamps the time. It then
 * detaches the application's registered deeplink listener, so later writes are no longer picked
 * up.
 */
package com.zalvilix.purpllebase;

import android.content.SharedPreferences;

/**
 * Copies a written {@code "deeplink"} preference onto the application and then
 * unregisters the application's deeplink listener from the preferences.
 */
public final class DeeplinkPrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final PurplleApplication app;
    public final SharedPreferences prefs;

    public DeeplinkPrefsListener(PurplleApplication app, SharedPreferences prefs) {
        this.app = app;
        this.prefs = prefs;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPrefs, String key) {
        PurplleApplication application = PurplleApplication.instance;
        if ("deeplink".equals(key)) {
            // When the key has been removed this yields null, so app.deeplink is cleared rather
            // than left stale.
            String storedDeeplink = sharedPrefs.getString(key, null);
            app.deeplink = storedDeeplink;
            app.deeplinkSource = "change_listener";
            if (app.deeplinkListener != null) {
                // Unregisters from the prefs instance held by this object, not the one passed in.
                // The field is then nulled so that a later change skips this step.
                prefs.unregisterOnSharedPreferenceChangeListener(app.deeplinkListener);
                app.deeplinkListener = null;
            }
            app.deeplinkTime = System.currentTimeMillis();
        }
    }
}
