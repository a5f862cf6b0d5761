/*
 * Reports the outcome of the request behind the GalbeNix activity's notify-me sheet. A reported
 * event string is shown as a toast when it is non-empty. A response shows the product-notify
 * message and dismisses the sheet.
 */
package com.zalvilix.purplle.activity;

import android.content.Context;
import android.widget.Toast;

import app.callbacks.ResultCallback;
import app.helpers.StringUtils2;
import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.PurplleApplication;

import org.json.JSONObject;

public final class GalbeNixCallback implements ResultCallback {
    public final GalbeNixActivity activity;

    public GalbeNixCallback(GalbeNixActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void reportEvent(String screen, String module, String event, int statusCode, Object obj, String s) {
        // The third argument, named event, is the text shown; an empty one shows nothing.
        if (StringUtils2.isNotEmpty(event)) {
            Toast.makeText(activity.getApplicationContext(), event, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onResponse(JSONObject response, Object headers) {
        Context context = activity.getApplicationContext();
        HmacKeyFactory.showToast(PurplleApplication.instance, R.string.product_notify_msg, context, Toast.LENGTH_SHORT);
        // The sheet must be set when a response arrives, because it is dismissed without a null
        // check.
        activity.notifyMeSheet.dismiss();
    }
}
