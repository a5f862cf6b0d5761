/*
 * Handles a tap in the link-account bottom sheet by storing the method's isLinked value as
 * PaymentActivity's paymentFlowType, dismissing the sheet and paying through payWithWallet with
 * the method's type, name and direct-debit token.
 */
package app.payment.listeners;

import android.view.View;

import com.zalvilix.purplle.dialog.LinkAccountBottomSheetFragment;
import com.zalvilix.purplle.model.paymentoptions.PaymentMethods;
import com.zalvilix.purplle.wallet.PaymentActivity;
import com.zalvilix.purpllebase.util.ItemClickListener;

/**
 * Listener for the account linking flow.
 *
 * <p>When an entry is selected from the
 * {@link com.zalvilix.purplle.dialog.LinkAccountBottomSheetFragment}, this
 * listener dismisses the bottom sheet and initiates a wallet payment
 * using the entry's direct-debit token.</p>
 */
public final class LinkAccountSelectListener implements ItemClickListener {

    public final PaymentActivity activity;
    public final PaymentMethods paymentMethods;
    public final com.zalvilix.purplle.dialog.LinkAccountBottomSheetFragment bottomSheet;

    public LinkAccountSelectListener(PaymentActivity activity,
                                                       PaymentMethods paymentMethods,
                                        com.zalvilix.purplle.dialog.LinkAccountBottomSheetFragment bottomSheet,
                                                       int position) {
        this.activity = activity;
        this.paymentMethods = paymentMethods;
        this.bottomSheet = bottomSheet;
    }

    /**
     * The tapped view, position and item are ignored; the method always comes from the
     * constructor.
     */
    @Override
    public void onItemClick(View view, int position, Object o) {
        // Without method details the tap does nothing and the sheet stays open.
        if (paymentMethods.getPaymentMethodsDetails() != null) {
            // paymentFlowType is written before the sheet closes and payWithWallet runs.
            activity.paymentFlowType = paymentMethods.getPaymentMethodsDetails().getIsLinked();
            bottomSheet.dismiss();
            activity.payWithWallet(paymentMethods.getPaymentType(),
                    paymentMethods.getName(),
                    paymentMethods.getPaymentMethodsDetails().getDirectDebitToken());
        }
    }
}
