/*
 * Serves as both the notify-me sheet's item listener and the request callback. onItemClick posts
 * the product id and the sheet's email to the notifyme endpoint, with this object as the callback.
 * onResponse parses an OutOfStockNotify. On success it shows the confirmation toast and dismisses
 * the sheet; otherwise it shows a generic error toast. reportEvent shows eventAction as a toast
 * when it is non-empty.
 */
package com.zalvilix.purplle.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ListPopupMenuItem;
import com.zalvilix.purpllebase.model.common.OutOfStockNotify;
import com.zalvilix.purpllebase.util.ItemClickListener;

import org.json.JSONObject;

import java.util.HashMap;

import app.api.ApiUtils;
import app.callbacks.ResultCallback;

/**
 * The notify-me sheet that a Flutter page opens (FlutterViewHelper's showNotifyDialog): the email
 * the sheet hands on is sent with the product as a notify-me request; a saved alert closes the
 * sheet (shown under the bottom_fragment tag) with the confirmation toast.
 */
public final class NotifyMeCallback implements ItemClickListener, ResultCallback<Object> {
    public final AppCompatActivity activity;
    public final String productId;

    public NotifyMeCallback(AppCompatActivity activity, String productId) {
        this.activity = activity;
        this.productId = productId;
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        HashMap<String, String> params = new HashMap<>();
        params.put(activity.getString(R.string.product_id), productId);
        // The clicked data must be a ListPopupMenuItem; any other type throws ClassCastException
        // here.
        params.put(activity.getString(R.string.email), ((ListPopupMenuItem) data).getEmailId());
        ApiUtils.sendPostRequest(activity, params, "notifyme", this);
    }

    @Override
    public void onResponse(JSONObject response, Object data) {
        OutOfStockNotify result = new Gson().fromJson(response.toString(), OutOfStockNotify.class);
        // The success string is the receiver of equalsIgnoreCase, so a null status counts as
        // failure rather than throwing.
        if (result != null && activity.getString(R.string.success).equalsIgnoreCase(result.getStatus())) {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.product_notify_msg), Toast.LENGTH_SHORT).show();
            Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag(activity.getString(R.string.bottom_fragment));
            // The instanceof check covers a missing sheet (null) or a fragment of another type. In
            // those cases nothing is dismissed, but the toast has already shown.
            if (sheet instanceof DialogFragment) {
                ((DialogFragment) sheet).dismiss();
            }
        } else {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void reportEvent(String eventCategory, String eventAction, String eventLabel, int value, Object object, String type) {
        // Only a non-empty eventAction is shown, so an empty error message gives the user no
        // feedback.
        if (!TextUtils.isEmpty(eventAction)) {
            Toast.makeText(activity.getApplicationContext(), eventAction, Toast.LENGTH_SHORT).show();
        }
    }
}
