/*
 * Reacts to the card-validation request of DebitCardFragment through the fragment's progress bar,
 * card error text and stored card details. On success the coupon details decide the path. With no
 * coupon, or with a coupon that applies to this card, it builds a card-transaction body from
 * cardDetails and the save checkbox, tracks the event and calls the payment activity's
 * createOrder. A coupon that does not apply shows its message instead. An error shows the UI
 * message under the card number.
 */
package app.payment.listeners;

import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.paymentoptions.CardValidations;
import com.zalvilix.purplle.model.paymentoptions.CouponDetails;
import com.zalvilix.purplle.model.paymentoptions.PaymentMethodsDetails;
import com.zalvilix.purplle.wallet.DebitCardFragment;

import app.helpers.StringUtils2;
import app.helpers.TaggedString;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Observer of the card-validation result in {@link DebitCardFragment}.
 *
 * <p>Shows the progress bar while loading, shows coupon or error messages,
 * and when the card is applicable builds the card transaction and creates
 * the order through the payment activity.</p>
 */
public final class DebitCardStateObserver implements Observer<Pair<Resource, TaggedString>> {

    /**
     * Its progressBar, cardNumberError, saveCheckBox and paymentActivity are dereferenced below,
     * so they must exist before a result arrives.
     */
    public final DebitCardFragment fragment;

    public DebitCardStateObserver(DebitCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Pair<Resource, TaggedString> resourceTaggedStringPair) {
        // Only LOADING, SUCCESS and ERROR are handled; any other status leaves the screen as it
        // is.
        switch (resourceTaggedStringPair.first.status) {
            case LOADING:
                fragment.progressBar.setVisibility(View.VISIBLE);
                break;
            case SUCCESS:
                fragment.progressBar.setVisibility(View.GONE);
                // Null data or missing coupon details end SUCCESS with only the progress bar
                // hidden.
                CardValidations cardValidations = (CardValidations) resourceTaggedStringPair.first.data;
                if (cardValidations != null && cardValidations.getCouponDetails() != null) {
                    CouponDetails couponDetails = cardValidations.getCouponDetails();
                    // isCoupon 0, or isCoupon 1 with isCardApplicable 1, proceeds; e.g. isCoupon 1
                    // with isCardApplicable 0, or any other isCoupon value, goes to the message
                    // branch.
                    if (couponDetails.getIsCoupon() == 0 || (couponDetails.getIsCoupon() == 1 && couponDetails.getIsCardApplicable() == 1)) {
                        PaymentMethodsDetails cardDetails = fragment.cardDetails;
                        // Without card details nothing is built or sent.
                        if (cardDetails != null) {
                            JSONObject initiateTransactionBody = new JSONObject();
                            try {
                                initiateTransactionBody.put(fragment.getString(R.string.action), fragment.getString(R.string.card_txn));
                                initiateTransactionBody.put(fragment.getString(R.string.card_number_key), cardDetails.getCardNumber());
                                initiateTransactionBody.put(fragment.getString(R.string.card_exp_Month_key), cardDetails.getCardExpMonth());
                                initiateTransactionBody.put(fragment.getString(R.string.card_exp_year_key), cardDetails.getCardExpyear());
                                initiateTransactionBody.put(fragment.getString(R.string.card_security_code_key), cardDetails.getCvv());
                                initiateTransactionBody.put(fragment.getString(R.string.save_to_locker_key), fragment.saveCheckBox.isChecked());
                                initiateTransactionBody.put(fragment.getString(R.string.payment_method_just_pay), cardDetails.getCardType());
                                // The event is tracked before the activity check, so it is sent
                                // even when the fragment is detached and no order is created.
                                fragment.paymentActivity.trackPaymentEvent("DEBIT_OR_CREDIT_CARD", fragment.getString(R.string.card), fragment.getString(R.string.add_card_key), fragment.getString(R.string.default_str), fragment.getString(R.string.is_fragment), "0");
                                if (fragment.getActivity() != null) {
                                    // The save flag goes to createOrder again as the text "true"
                                    // or "false", besides the boolean already in the body.
                                    fragment.paymentActivity.createOrder(fragment.paymentType, fragment.customerName, String.valueOf(fragment.saveCheckBox.isChecked()), initiateTransactionBody);
                                }
                            } catch (JSONException e) {
                                // A failed put skips the rest of the body and the createOrder
                                // call.
                                e.printStackTrace();
                            }
                            return;
                        }
                    } else {
                        // A non-applicable coupon without a message returns with nothing shown.
                        if (couponDetails.getMessage() != null && !couponDetails.getMessage().isEmpty()) {
                            fragment.cardNumberError.setText(couponDetails.getMessage());
                            fragment.cardNumberError.setVisibility(View.VISIBLE);
                            // The message is shown both under the card number and as a toast.
                            Toast.makeText(fragment.activity, couponDetails.getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    return;
                }
                return;
            case ERROR:
                fragment.progressBar.setVisibility(View.GONE);
                // An empty UI message hides the progress bar but leaves the card error text
                // unchanged.
                String uiMessage = resourceTaggedStringPair.first.getUiMessage();
                if (StringUtils2.isNotEmpty(uiMessage)) {
                    fragment.cardNumberError.setText(uiMessage);
                    fragment.cardNumberError.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
