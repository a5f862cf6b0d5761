/*
 * A tap on Remove disables both buttons, shows the progress bar and sends the removal with this
 * object as its own callback. The reply then comes back to one of two methods: onResponse closes
 * the popup and reloads the options, while reportEvent, the failure path, puts the buttons and
 * progress bar back so the popup can be used again. The fields are only the views and activity
 * captured at construction.
 */
package app.payment.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.wallet.PaymentActivity;
import com.zalvilix.purpllebase.util.ItemClickListener;
import com.zalvilix.purpllebase.views.MaterialProgressBar;

import org.json.JSONObject;

import java.util.HashMap;

import app.api.ApiUtils;
import app.callbacks.ResultCallback;

/**
 * "Remove" on the coupon-not-applicable popup: the coupon is removed (the same coupon/apply-coupon
 * remove request as pay-on-delivery sends), then the popup closes and the payment options are
 * fetched again for the new total. While the request runs both buttons are disabled.
 */
public final class PopupRemoveListener implements View.OnClickListener, ResultCallback<Object> {
    /**
     * The views belong to the popup; they are changed here and restored only on failure, because
     * success dismisses the dialog that holds them.
     */
    public final PaymentActivity activity;
    public final TextView removeButton;
    public final TextView continueButton;
    public final ItemClickListener listener;
    public final MaterialProgressBar progressBar;
    public final AlertDialog dialog;

    public PopupRemoveListener(PaymentActivity activity, TextView removeButton, TextView continueButton,
                               ItemClickListener listener, MaterialProgressBar progressBar, AlertDialog dialog) {
        this.activity = activity;
        this.removeButton = removeButton;
        this.continueButton = continueButton;
        this.listener = listener;
        this.progressBar = progressBar;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Disabling both buttons first stops a second Remove, or a Continue, from running while
        // the removal is still pending; only reportEvent turns them back on.
        removeButton.setEnabled(false);
        continueButton.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        // The body holds a single pair, the action key mapped to the remove value, both taken from
        // string resources.
        params.put(activity.getString(R.string.action), activity.getString(R.string.remove_untranslatable));
        ApiUtils.sendRequest(activity.getApplicationContext(), params, "coupon/apply-coupon", null, this);
    }

    @Override
    public void onResponse(JSONObject response, Object data) {
        progressBar.setVisibility(View.GONE);
        dialog.dismiss();
        // The coupon no longer counts toward the total, so the payment options are loaded again;
        // the buttons stay disabled because the dialog is already gone.
        activity.fetchPaymentOptions(true);
    }

    @Override
    public void reportEvent(String eventCategory, String eventAction, String message, int statusCode, Object object, String type) {
        // Failure undoes what onClick set, and the dialog stays open so the user can retry or
        // continue.
        progressBar.setVisibility(View.GONE);
        removeButton.setEnabled(true);
        continueButton.setEnabled(true);
        // A null or empty message shows no toast; the user gets only the restored buttons.
        if (message != null && !message.isEmpty()) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
