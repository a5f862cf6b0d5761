/*
 * Observes the OTP verification request of the link-account sheet. On success it re-enables the
 * verify button and hides progress. If the body status also matches the success string and a
 * callback is set, it records the method as linked with the returned direct-debit token and passes
 * it on. An error restarts the resend countdown, re-enables verify and shows the server's UI
 * message, or hides the error view when there is none. Loading only shows the progress bar.
 */
package app.ui.callbacks;

import android.util.Pair;
import android.view.View;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.dialog.LinkAccountBottomSheetFragment;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.paymentoptions.PaymentMethodsDetails;
import com.zalvilix.purplle.model.paymentoptions.UpdatePhoneResponse;
import com.zalvilix.purpllebase.PurplleApplication;

import app.helpers.StringUtils2;

public final class LinkAccountStatusObserver implements Observer<Pair<Resource<UpdatePhoneResponse>, Boolean>> {
    public final LinkAccountBottomSheetFragment fragment;

    public LinkAccountStatusObserver(LinkAccountBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Pair<Resource<UpdatePhoneResponse>, Boolean> resourceBooleanPair) {
        LinkAccountBottomSheetFragment f = fragment;
        switch (resourceBooleanPair.first.status) {
            case SUCCESS:
                // Verify is re-enabled on both success and error, so another attempt is possible;
                // loading leaves it as it is.
                f.verifyButton.setEnabled(true);
                f.progressBar.setVisibility(View.GONE);
                UpdatePhoneResponse data = resourceBooleanPair.first.data;

                if (data != null && data.getStatus().equalsIgnoreCase(PurplleApplication.instance.getString(R.string.success))) {
                    // Without a callback nothing is recorded, so the payment method's link flag
                    // and token stay unchanged.
                    if (f.callback != null) {
                        // Existing details are updated in place; otherwise a new details object is
                        // created and attached. Either way, the method ends up with details where
                        // isLinked is 1 and the token is the one just returned.
                        if (f.paymentMethod.getPaymentMethodsDetails() != null) {
                            f.paymentMethod.getPaymentMethodsDetails().setIsLinked(1);
                            f.paymentMethod.getPaymentMethodsDetails().setDirectDebitToken(data.getDirectDebitToken());
                        } else {
                            PaymentMethodsDetails paymentMethodsDetails = new PaymentMethodsDetails();
                            paymentMethodsDetails.setIsLinked(1);
                            paymentMethodsDetails.setDirectDebitToken(data.getDirectDebitToken());
                            f.paymentMethod.setPaymentMethodsDetails(paymentMethodsDetails);
                        }

                        // The view argument is null and the position is 0, so receivers must rely
                        // only on the payment method passed as the item.
                        f.callback.onItemClick(null, 0, f.paymentMethod);
                    }
                }
                break;

            case ERROR:
                // Restarts the resend countdown after a failed verification.
                f.startOtpTimer();
                f.verifyButton.setEnabled(true);
                f.progressBar.setVisibility(View.GONE);
                String apiUiMessage = resourceBooleanPair.first.getUiMessage();
                if (StringUtils2.isNotEmpty(apiUiMessage)) {
                    f.otpErrorView.setText(apiUiMessage);
                    f.otpErrorView.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the error row's space, so the layout does
                    // not shift between attempts.
                    f.otpErrorView.setVisibility(View.INVISIBLE);
                }
                break;

            case LOADING:
                f.progressBar.setVisibility(View.VISIBLE);
                break;
        }
    }
}
