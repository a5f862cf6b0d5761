/*
 * A single static call collects device parameters, plus account parameters for a logged-in user,
 * and posts them to the token endpoint. The returned token is saved in preferences, and nothing is
 * returned to the caller.
 */
package auth;

import android.content.Context;

import com.google.gson.Gson;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.token.TokenResponse;

import org.json.JSONObject;

import java.util.HashMap;

import app.api.ApiUtils;
import app.callbacks.ResultCallback;
import app.prefs.AppPreferences;
import device.DeviceInfo;

/**
 * Fetches a fresh session token (the same request DeepLinkActivity makes at start) and stores it,
 * when the Flutter side asks for a token update.
 */
public final class TokenManager {

    public static void updateToken(Context context) {
        // The application context serves every lookup and the callback, so the pending request
        // does not hold the caller's context.
        final Context app = context.getApplicationContext();
        HashMap<String, String> params = new HashMap<>();
        params.put(app.getString(R.string.device_id), AppPreferences.getDeviceId(app));
        params.put(app.getString(R.string.mac_id), DeviceInfo.getInstance(app).macAddress);
        params.put(app.getString(R.string.version), DeviceInfo.getInstance(app).versionName);
        // A logged-out user sends only the device id, MAC address and app version.
        if (AppPreferences.isUserLoggedIn(app)) {
            params.put(app.getString(R.string.email), AppPreferences.getEmail(app));
            params.put(app.getString(R.string.user_id), AppPreferences.getUserId(app));
        }
        ApiUtils.sendRequest(app, params, "/neo/auth/get/v1", "TokenManager", new ResultCallback<Object>() {
            @Override
            public void onResponse(JSONObject response, Object data) {
                // Parses the whole response into TokenResponse, and whatever getToken returns
                // replaces the stored session token.
                TokenResponse tokenResponse = new Gson().fromJson(response.toString(), TokenResponse.class);
                AppPreferences.setSessionToken(app, tokenResponse.getToken());
            }

            @Override
            public void reportEvent(String eventCategory, String eventAction, String eventLabel, int resultCode, Object object, String dialogMessage) {
            }
        });
    }
}
