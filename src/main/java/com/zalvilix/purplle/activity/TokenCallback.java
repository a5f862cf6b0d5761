/*
 * Handles the session token request for DeepLinkActivity. On a response it parses a TokenResponse,
 * stores the token in preferences, and then fetches user state, config and the header menu in that
 * order. Any reported event goes straight to handleInitialDeepLink.
 */
package com.zalvilix.purplle.activity;

import com.google.gson.Gson;
import com.zalvilix.purplle.model.token.TokenResponse;

import org.json.JSONObject;

import app.callbacks.ResultCallback;
import app.prefs.AppPreferences;

public final class TokenCallback implements ResultCallback {
    public final DeepLinkActivity activity;

    public TokenCallback(DeepLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONObject response, Object extra) {
        Gson gson = new Gson();
        TokenResponse tokenResponse = gson.fromJson(response.toString(), TokenResponse.class);
        // The token is stored before any of the three fetches is started.
        AppPreferences.setSessionToken(activity.getApplicationContext(), tokenResponse.getToken());
        int screenType = DeepLinkActivity.DEFAULT_VALUE;
        activity.fetchUserState(true);
        activity.fetchConfig();
        activity.fetchHeaderMenu();
    }

    @Override
    public final void reportEvent(String label, String category, String action, int resultCode, Object object, String dialogMessage) {
        int screenType = DeepLinkActivity.DEFAULT_VALUE;
        // Any reported event, whatever its result code, skips storing a token and the three
        // fetches.
        activity.handleInitialDeepLink();
    }
}
