/*
 * Caches the drawer menu for the deep-link screen. The JSON response is parsed with Gson into a
 * drawer response, and the raw JSON text is stored in the activity's preferences under a fixed key
 * only when that parse yields drawer items. Event reports are ignored.
 */
package com.zalvilix.purplle.activity;

import app.callbacks.ResultCallback;
import com.google.gson.Gson;
import com.zalvilix.purplle.model.drawer.DrawerResponse;

import org.json.JSONObject;

public final class DeepLinkDrawerCallback implements ResultCallback {
    public final DeepLinkActivity activity;

    public DeepLinkDrawerCallback(DeepLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void reportEvent(String screen, String module, String event, int statusCode, Object obj, String s) {
    }

    @Override
    public final void onResponse(JSONObject response, Object headers) {
        DrawerResponse drawerResponse = new Gson().fromJson(response.toString(), DrawerResponse.class);
        // A response without drawer items writes nothing, so any menu stored earlier stays in
        // place.
        if (drawerResponse != null && drawerResponse.getDrawerItems() != null) {
            activity.preferences.store.putString("drawer_menu_items", response.toString());
        }
    }
}
