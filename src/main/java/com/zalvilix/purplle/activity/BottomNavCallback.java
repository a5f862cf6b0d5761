/*
 * Parses the bottom navigation response with Gson. When it lists at least one navigation entry,
 * the raw JSON is stored under bottom_nav_menu in preferences and a success event is posted on the
 * default EventBus. Any other response, and every reported event, posts the error event instead,
 * so listeners learn the outcome only through those two messages.
 */
package com.zalvilix.purplle.activity;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.zalvilix.purplle.model.bottomNavigation.BottomNavResponse;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.model.EventBusMessage;

import org.json.JSONObject;

import app.callbacks.ResultCallback;
import app.prefs.AppPreferences2;

public final class BottomNavCallback implements ResultCallback {

    @Override
    public final void onResponse(JSONObject response, Object extra) {
        Gson gson = new Gson();
        BottomNavResponse bottomNavResponse = gson.fromJson(response.toString(), BottomNavResponse.class);
        // Navigation is null-checked before size is read, and an empty list is treated the same as
        // a missing one.
        if (bottomNavResponse.getNavigation() != null && bottomNavResponse.getNavigation().size() > 0) {
            // The raw response text is stored rather than the parsed object serialised again, so
            // fields that BottomNavResponse does not map are kept.
            String navJson = response.toString();
            AppPreferences2.getInstance(PurplleApplication.instance).store.putString("bottom_nav_menu", navJson);
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMessage(EventBusMessage.MessageType.BOTTOM_NAV_RESPONSE_SUCCESS));
        } else
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMessage(EventBusMessage.MessageType.BOTTOM_NAV_RESPONSE_ERROR));
    }

    @Override
    public final void reportEvent(String label, String category, String action, int resultCode, Object object, @Nullable String dialogMessage) {
        // Every reported event counts as an error, whatever its result code.
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMessage(EventBusMessage.MessageType.BOTTOM_NAV_RESPONSE_ERROR));
    }
}
