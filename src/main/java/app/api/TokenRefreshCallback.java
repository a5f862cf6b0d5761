/*
 * Handles the reply to the session-token refresh POST that ApiUtils.handleError sends on a 401
 * whose action is "update". A successful response stores the new token and announces TOKEN_UPDATE
 * on the event bus. A failure only logs an API error event tagged with the current source and
 * screen.
 */
package app.api;

import android.content.Context;

import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.token.TokenResponse;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.model.EventBusMessage;

import java.util.HashMap;

import org.json.JSONObject;

import analytics2.EventDataBuilder;
import app.callbacks.ResultCallback;
import events.EventBusHelper;
import app.prefs.AppPreferences;

public final class TokenRefreshCallback implements ResultCallback {

    public final Context context;

    public TokenRefreshCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(final JSONObject response, final Object requestTag) {
        // A null response is ignored, which leaves the stored token unchanged.
        if (response != null) {
            TokenResponse tokenResponse = new Gson().fromJson(response.toString(), TokenResponse.class);
            tokenResponse.getToken();
            AppPreferences.setSessionToken(context, tokenResponse.getToken());
            // The token is saved before the message is posted, so listeners reacting to
            // TOKEN_UPDATE read the new value.
            EventBusHelper.getInstance().post(new EventBusMessage(EventBusMessage.MessageType.TOKEN_UPDATE));
        }
    }

    @Override
    public void reportEvent(String responseString, String errorMessage, String error, int errorCode, final Object requestTag, String moduleType) {
        // A missing source or screen is logged as the default string resource. The endpoint path
        // and error code go into the event with an empty parameter map.
        String source = PurplleApplication.appState.source != null ? PurplleApplication.appState.source : PurplleApplication.appContext.getString(R.string.default_str);
        String screen = PurplleApplication.appState.screen != null ? PurplleApplication.appState.screen : PurplleApplication.appContext.getString(R.string.default_str);

        EventDataBuilder.trackEvent(PurplleApplication.appContext, "activity_response",
                AnalyticsTracker.newApiErrorEvent(source, screen, "", 0,
                        PurplleApplication.appContext.getString(R.string.page), "/neo/auth/update/v1", moduleType, errorMessage,
                        new HashMap<>(), responseString, errorCode));
    }
}
