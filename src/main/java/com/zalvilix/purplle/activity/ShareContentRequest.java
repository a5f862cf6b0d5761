/*
 * Asks the server for share content for a type and type id and hands the result to the system
 * share chooser. shareContent puts the params under the type and type_id string keys and sends
 * "socialshare" with a new instance, bound to the activity, as the callback. onResponse either
 * builds a plain-text share intent or passes a non-success status to reportEvent, which toasts any
 * non-empty message.
 */
package com.zalvilix.purplle.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.zalvilix.purplle.R;

import org.json.JSONObject;

import java.util.HashMap;

import app.api.ApiUtils;
import app.callbacks.ResultCallback;
import app.helpers.StringUtils2;

/**
 * Shares a page (story, video, product...) from an activity: the socialshare request gives its
 * title and link, which go to the share chooser; a failure shows the server's message.
 */
public final class ShareContentRequest implements ResultCallback<Object> {
    public final Activity activity;

    public ShareContentRequest(Activity activity) {
        this.activity = activity;
    }

    public static void shareContent(Activity activity, String type, String typeId) {
        HashMap<String, String> params = new HashMap<>();
        params.put(activity.getString(R.string.type), type);
        params.put(activity.getString(R.string.type_id), typeId);
        ApiUtils.sendRequest(activity, params, "socialshare", "socialshare", new ShareContentRequest(activity));
    }

    @Override
    public void onResponse(JSONObject response, Object data) {
        // Any status other than the success string fails, compared ignoring case. This includes a
        // missing status, which optString returns as "".
        if (!activity.getString(R.string.success).equalsIgnoreCase(response.optString("status"))) {
            reportEvent(null, response.optString("message"), null, 0, data, null);
            return;
        }
        JSONObject url = response.optJSONObject("url");
        // Without a url object the link is empty.
        String link = url != null ? url.optString("whatsappShareUrl") : "";
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // With title T and link L the text is "T L". With an empty link the trim drops the
        // trailing space, so only T is shared.
        intent.putExtra(Intent.EXTRA_TEXT, (response.optString("title") + " " + link).trim());
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_via)));
    }

    @Override
    public void reportEvent(String response, String errorMessage, String detail, int errorCode, Object data, String type) {
        // A null or empty message shows nothing.
        if (StringUtils2.isNotEmpty(errorMessage)) {
            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
        }
    }
}
