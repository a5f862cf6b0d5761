/*
 * Dispatches taps on the payment screen's pay-on-delivery, retry, other-options and popup-close
 * buttons by view id. Every button except close is tracked under payment_retry, and every button
 * except pay on delivery first terminates hyperServices. Retry replays createOrder with the mode,
 * method type, save reference and extraParams currently on the activity, while other options and
 * close may refetch the options list.
 */
package app.payment.listeners;

import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.wallet.PaymentActivity;
import com.zalvilix.purpllebase.util.ItemClickListener;

import app.api.ApiUtils;

import java.util.HashMap;

import org.json.JSONException;

/**
 * Click handler registered on {@link com.zalvilix.purplle.wallet.PaymentActivity}
 * that dispatches mid-flow button taps (retry, pay on delivery, other
 * payment options, popup close).
 */
public final class PaymentOptionsClickHandler implements ItemClickListener {

    public final PaymentActivity activity;

    public PaymentOptionsClickHandler(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position, Object o) {
        // Ids not listed here are ignored.
        switch (view.getId()) {
            case R.id.pay_on_delivery:
                activity.trackPaymentEvent("payment_retry", activity.getString(R.string.payment_retry), activity.getString(R.string.pay_on_delivery), activity.getString(R.string.default_str), activity.getString(R.string.is_fragment), "0");
                // The tag must be an Integer when set. Tag 0 shows the payment status and sends a
                // remove action to coupon/apply-coupon with EliteIconClickHandler as the callback,
                // while any other tag, or no tag, creates a COD order.
                if (view.getTag() != null && (int) view.getTag() == 0) {
                    activity.showPaymentStatus(false);
                    HashMap<String, String> removeCodPcCouponParams = new HashMap<>();
                    removeCodPcCouponParams.put(activity.getString(R.string.action), activity.getString(R.string.remove_untranslatable));
                    ApiUtils.sendRequest(activity.getApplicationContext(), removeCodPcCouponParams, "coupon/apply-coupon",
                            null, new EliteIconClickHandler(activity));
                } else {
                    activity.createOrder(activity.getString(R.string.cod), activity.getString(R.string.cod_all_caps), null, null);
                }
                break;
            case R.id.retry:
                activity.hyperServices.terminate();
                String action = null;
                try {
                    // If extraParams has no action key, getString throws, action stays null and
                    // the event is tracked with null.
                    action = activity.extraParams.getString(activity.getString(R.string.action));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                activity.trackPaymentEvent("payment_retry", activity.getString(R.string.payment_retry), activity.getString(R.string.retry_small_case), action, activity.getString(R.string.is_fragment), "0");
                activity.createOrder(activity.paymentMode, activity.methodType, activity.savePaymentReference, activity.extraParams);
                break;
            case R.id.other_payment_options:
                activity.hyperServices.terminate();
                activity.trackPaymentEvent("payment_retry", activity.getString(R.string.payment_retry), activity.getString(R.string.try_other_payment_options), activity.getString(R.string.default_str), activity.getString(R.string.is_fragment), "0");
                // Both flags are checked separately, so with both set the options are fetched
                // twice, first with false and then with true.
                if (activity.isWalletUsed)
                    activity.fetchPaymentOptions(false);
                if (activity.hasDortarixPayload)
                    activity.fetchPaymentOptions(true);
                break;
            // Closing the popup is not tracked.
            case R.id.popup_close_button:
                activity.hyperServices.terminate();
                if (activity.hasDortarixPayload)
                    activity.fetchPaymentOptions(true);
                break;
        }
    }
}
