/*
 * Handles a tap on a payment method row. It first collapses the options, then drops taps whose
 * holder position no longer points to a non-null entry in the adapter's list. An enabled method
 * that needs wallet confirmation shows a two-button alert, but only when it has details, and that
 * alert's action goes through PaymentMethodSelectListener. Any other enabled method copies the
 * adapter's wallet state to the payment activity, toggles its selection, notifies the callback and
 * redraws the list. A disabled method does nothing after the collapse.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.paymentoptions.PaymentMethods;
import com.zalvilix.purplle.model.paymentoptions.PurpllePaymentOptions;
import com.zalvilix.purplle.wallet.PaymentActivity;
import com.zalvilix.purpllebase.util.KeyboardUtils;

public final class PaymentMethodClickListener9 implements View.OnClickListener {
    public final PaymentOptionsAdapter adapter;
    public final PurpllePaymentOptions options;
    public final PaymentOptionsAdapter.PaymentViewHolder holder;
    public final PaymentMethods method;

    public PaymentMethodClickListener9(PaymentOptionsAdapter adapter, PurpllePaymentOptions options, PaymentOptionsAdapter.PaymentViewHolder holder, PaymentMethods method) {
        super();
        this.adapter = adapter;
        this.options = options;
        this.holder = holder;
        this.method = method;
    }

    @Override
    public final void onClick(View view) {
        options.setExpanded(false);
        // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while a row is being removed or
        // rebound, which is why the range is checked before the list is read.
        if (holder.getAdapterPosition() < 0 ||
                adapter.options.size() <= holder.getAdapterPosition() ||
                adapter.options.get(holder.getAdapterPosition()) == null) {
            return;
        }
        PaymentMethods paymentMethod = method;
        if (paymentMethod.getIsDisable() == 0) {
            // The dialog path is taken when the wallet flag is nonzero, except when it is 1 and
            // the adapter's wallet mode is also 1. For example, flag 1 with mode 0 shows the
            // dialog, while flag 0, or flag 1 with mode 1, selects directly.
            if (paymentMethod.getIsWalletApplied() != 0 &&
                    (paymentMethod.getIsWalletApplied() != 1 ||
                            adapter.walletMode != 1)) {
                if (paymentMethod.getPaymentMethodsDetails() != null) {
                    // Without method details no dialog is shown and the tap has no further effect.
                    KeyboardUtils.showAlertDialog(adapter.activity, 2,
                            paymentMethod.getPaymentMethodsDetails().getPopupPrimaryTextPurplleCredit(),
                            paymentMethod.getPaymentMethodsDetails().getPopupSecondaryTextPurplleCredit(), true, "OK",
                            "CANCEL", new PaymentMethodSelectListener(adapter, method, view, holder));
                }
            } else {
                PaymentActivity activity = adapter.activity;
                boolean isApplied = adapter.walletApplied;
                double amtUsable = adapter.walletUsableAmount;
                // The activity's wallet fields are set before the callback runs, so the callback
                // sees the adapter's current wallet state.
                activity.isWalletUsed = isApplied;
                activity.usableWalletAmount = amtUsable;
                paymentMethod.setSelected(!paymentMethod.isSelected());
                adapter.callback.onItemClick(view, holder.getAdapterPosition(), method);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
