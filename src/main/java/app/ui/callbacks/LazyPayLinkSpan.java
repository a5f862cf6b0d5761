/*
 * Clickable text inside the link-account sheet that starts linking the chosen payment method. It
 * sets the fragment's otpSent flag, then takes one of two paths. For the lazy-pay method it builds
 * a create-wallet JSON request and hands it to the payment activity; for any other method it calls
 * the fragment's createWallet. updateDrawState removes the default link underline.
 */
package app.ui.callbacks;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.dialog.LinkAccountBottomSheetFragment;
import com.zalvilix.purplle.model.paymentoptions.PaymentMethods;
import com.zalvilix.purplle.wallet.PaymentActivity;
import com.zalvilix.purpllebase.PurplleApplication;

import org.json.JSONException;
import org.json.JSONObject;

import app.prefs.AppPreferences;

public final class LazyPayLinkSpan extends ClickableSpan {
    public final LinkAccountBottomSheetFragment fragment;

    public LazyPayLinkSpan(LinkAccountBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(@NonNull View widget) {
        LinkAccountBottomSheetFragment f = fragment;
        // Set before either path, so LinkAccountPhoneObserver shows the server's message toast on
        // later successful replies.
        f.otpSent = true;
        // LazyPay creates its wallet through a Dortarix payment call. Every other method uses
        // createWallet.
        if (f.paymentMethod.getName().equalsIgnoreCase(PurplleApplication.instance.getString(R.string.lazy_pay_small))) {
            // The resend countdown starts as soon as the link is tapped, before any request is
            // built or answered.
            f.startOtpTimer();
            PaymentMethods paymentMethods = f.paymentMethod;
            // Keys come from string resources: the action set to the create-wallet key, the wallet
            // name taken from the method, and the user's stored phone number.
            JSONObject json = new JSONObject();
            try {
                json.put(PurplleApplication.instance.getString(R.string.action), PurplleApplication.instance.getString(R.string.create_wallet_key));
                json.put(PurplleApplication.instance.getString(R.string.wallet_name), paymentMethods.getName());
                json.put(PurplleApplication.instance.getString(R.string.mobile_number_key), AppPreferences.getUserPhone(f.getContext()));
                // With no activity attached, the JSON is built but nothing is sent. An attached
                // activity must be a PaymentActivity, or the cast throws.
                if (f.getActivity() != null) {
                    PaymentActivity activity = (PaymentActivity) f.getActivity();
                    // The activity's pending OTP flag is raised before the payment call is
                    // started.
                    activity.otpFlowPending = true;
                    activity.startDortarixPayment(json);
                }
            } catch (JSONException e) {
                // A failed put skips the activity call, so no request goes out and only the stack
                // trace is printed.
                e.printStackTrace();
            }
        } else {
            f.createWallet();
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
