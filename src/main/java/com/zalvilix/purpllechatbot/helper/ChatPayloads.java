package com.zalvilix.purpllechatbot.helper;

import android.content.Context;

import app.prefs.AppPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/** Socket payloads of the chat: the caller's fields with the device and user that send them. */
public final class ChatPayloads {

    private ChatPayloads() {
    }

    /** A copy of payload with device_id, user_id (when logged in) and is_app set. */
    public static JSONObject build(Context context, int isApp, JSONObject payload) {
        JSONObject json = new JSONObject();
        try {
            if (payload != null) {
                for (Iterator<String> keys = payload.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    json.put(key, payload.get(key));
                }
            }
            json.put("device_id", AppPreferences.getDeviceId(context));
            json.put("user_id", AppPreferences.getUserId(context));
            json.put("is_app", isApp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
