package app.payment.listeners;

import android.view.View;

import com.zalvilix.purplle.dialog.AddUpiBottomSheetFragment;
import com.zalvilix.purplle.model.paymentoptions.PaymentMethods;
import com.zalvilix.purplle.wallet.PaymentActivity;
import com.zalvilix.purpllebase.util.ItemClickListener;

/**
 * Listener for UPI payment selection in {@link AddUpiBottomSheetFragment}.
 *
 * <p>When an entry is selected from the bottom sheet, this listener
 * builds the order JSON via {@code buildUpiParams()}, calls
 * {@code createOrder()} and dismisses the bottom sheet.</p>
 */
public final class UpiSelectListener implements ItemClickListener {

    public final PaymentActivity activity;
    public final AddUpiBottomSheetFragment bottomSheet;

    public UpiSelectListener(PaymentActivity activity, AddUpiBottomSheetFragment bottomSheet) {
        this.activity = activity;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onItemClick(View view, int position, Object o) {
        // The order is created only while the sheet is attached. Clicks that arrive after it is
        // removed are ignored.
        if (bottomSheet.isAdded()) {
            // The clicked item must be a PaymentMethods, or this cast throws.
            PaymentMethods paymentMethods = (PaymentMethods) o;
            activity.createOrder(
                    paymentMethods.getPaymentType(),
                    paymentMethods.getName(),
                    null,
                    activity.buildUpiParams(paymentMethods, 9, position, true)
            );
            // The sheet is dismissed only after createOrder has been called.
            bottomSheet.dismiss();
        }
    }
}
