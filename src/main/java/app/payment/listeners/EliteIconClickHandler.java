package app.payment.listeners;

import android.widget.Toast;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.wallet.PaymentActivity;

import org.json.JSONObject;

import app.callbacks.ResultCallback;

/**
 * Reply to the coupon removal that pay-on-delivery asks for when the applied coupon does not
 * allow COD: once the coupon is gone the COD order is created; a failure is shown as a toast.
 */
public final class EliteIconClickHandler implements ResultCallback<Object> {
    public final PaymentActivity activity;

    public EliteIconClickHandler(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response, Object data) {
        activity.createOrder(activity.getString(R.string.cod), activity.getString(R.string.cod_all_caps), null, null);
    }

    @Override
    public void reportEvent(String eventCategory, String eventAction, String message, int statusCode, Object object, String type) {
        if (message != null && !message.isEmpty()) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
