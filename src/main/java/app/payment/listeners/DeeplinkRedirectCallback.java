package app.payment.listeners;

import android.content.Intent;

import com.zalvilix.purplle.model.wallet.CreateOrderResponse;
import com.zalvilix.purplle.model.paymentoptions.PaymentOptionsResponse;
import com.zalvilix.purplle.wallet.PaymentActivity;

import app.helpers.DeepLinkNavigator;

import com.zalvilix.purpllebase.util.ConfirmDialogListener;

/**
 * Dialog listener that navigates to the deeplink returned in the
 * order-creation response (used when {@code getRedirectToDeeplink() == 1}).
 *
 * <p>Opens the deeplink via {@link DeepLinkNavigator} with
 * {@link Intent#FLAG_ACTIVITY_CLEAR_TOP} and finishes the activity.</p>
 */
public final class DeeplinkRedirectCallback implements ConfirmDialogListener {

    public final PaymentActivity activity;
    public final String redirectDeeplink;

    public DeeplinkRedirectCallback(PaymentActivity activity, CreateOrderResponse orderResponse) {
        this(activity, orderResponse.getRedirectDeeplink());
    }

    /** The payment-options reply's redirect, for its blocking alert (status 2). */
    public DeeplinkRedirectCallback(PaymentActivity activity, PaymentOptionsResponse optionsResponse) {
        this(activity, optionsResponse.getRedirectDeeplink());
    }

    private DeeplinkRedirectCallback(PaymentActivity activity, String redirectDeeplink) {
        this.activity = activity;
        this.redirectDeeplink = redirectDeeplink;
    }

    @Override
    public void onResult(int i) {
        // The button index is ignored, so any dialog button opens the deeplink with
        // FLAG_ACTIVITY_CLEAR_TOP.
        DeepLinkNavigator.openDeepLink(Intent.FLAG_ACTIVITY_CLEAR_TOP, activity, redirectDeeplink, true);
        // Finishing removes the payment activity after the deeplink starts, so Back does not
        // return to it.
        activity.finish();
    }
}
