/*
 * Receives the result of a splash-screen API call. A non-null JSON response is written to
 * preferences as text under "callHomePageHeaderAPI", and each reported event becomes an
 * "activity_response" analytics event with a fixed screen name and path.
 */
package com.zalvilix.purplle.activity;

import androidx.annotation.Nullable;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.PurplleApplication;

import app.callbacks.ResultCallback;
import app.prefs.AppPreferences2;
import analytics2.EventDataBuilder;

import java.util.HashMap;

import org.json.JSONObject;

public final class SplashApiCallback implements ResultCallback {
    public final SplashActivity activity;
    public final HashMap analyticsParams;

    public SplashApiCallback(SplashActivity activity, HashMap analyticsParams) {
        this.activity = activity;
        this.analyticsParams = analyticsParams;
    }

    @Override
    public void onResponse(JSONObject response, Object tag) {
        // A null response writes nothing, so any value stored earlier under the key is left as it
        // was.
        if (response != null) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(activity.getString(R.string.data), response.toString());
            String str = response.toString();
            AppPreferences2 appPreferences2 = AppPreferences2.getInstance(PurplleApplication.T);
            // The whole object is stored as one string from toString.
            appPreferences2.preferences.putString("callHomePageHeaderAPI", str);
        }
    }

    @Override
    public void reportEvent(String eventName, String sourceType, String sourceTag, int statusCode, Object tag, @Nullable String errorMsg) {
        // The tag and sourceTag are not used; eventName, sourceType, statusCode, errorMsg and the
        // stored analyticsParams go into the event payload.
        EventDataBuilder.trackEvent(activity.getApplicationContext(), "activity_response", AnalyticsTracker.newApiErrorEvent("splash_screen", PurplleApplication.T.getString(R.string.default_str), "", 0, PurplleApplication.T.getString(R.string.page), "/neo/onboarding/quick-navigation", errorMsg, sourceType, analyticsParams, eventName, statusCode));
    }

}
