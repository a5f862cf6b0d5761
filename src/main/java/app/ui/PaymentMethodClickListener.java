/*
 * Handles a click on a payment option row by checking the option's first method for its disabled
 * and wallet flags. Allowed clicks copy the adapter's wallet state onto the PaymentActivity,
 * toggle the option's selection, tell the adapter's callback and redraw every row. A click that is
 * blocked by an applied wallet opens a dialog instead, which is wired to a WalletToggleListener.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.paymentoptions.PaymentMethods;
import com.zalvilix.purplle.model.paymentoptions.PurpllePaymentOptions;
import com.zalvilix.purplle.wallet.PaymentActivity;
import com.zalvilix.purpllebase.util.KeyboardUtils;

public final class PaymentMethodClickListener implements View.OnClickListener {
    public final PaymentOptionsAdapter adapter;
    public final PaymentOptionsAdapter.PaymentViewHolder holder;
    public final PaymentMethods method;

    public PaymentMethodClickListener(PaymentMethods method, PaymentOptionsAdapter.PaymentViewHolder holder,
                               PaymentOptionsAdapter adapter) {
        this.adapter = adapter;
        this.holder = holder;
        this.method = method;
    }

    @Override
    public void onClick(View view) {
        int adapterPosition = holder.getAdapterPosition();
        // The position is read at click time and checked against the current options list. A
        // detached holder gives -1 and is ignored, as is a null option.
        if (adapterPosition >= 0 && adapter.options.size() > adapterPosition &&
                adapter.options.get(adapterPosition) != null) {
            PurpllePaymentOptions option = adapter.options.get(adapterPosition);
            // Only the first method of the option is checked, and any isDisable value other than 0
            // ignores the click.
            if (option.getMethods().get(0).getIsDisable() == 0) {
                // The click proceeds when the wallet is not applied, or when it is applied and
                // walletMode is 1. An applied wallet with any other walletMode shows the popup
                // instead.
                if (option.getMethods().get(0).getIsWalletApplied() == 0 ||
                        (option.getMethods().get(0).getIsWalletApplied() == 1 &&
                                adapter.walletMode == 1)) {
                    PaymentActivity activity = adapter.activity;
                    // The wallet values are copied onto the activity before the callback runs.
                    activity.isWalletUsed = adapter.walletApplied;
                    activity.usableWalletAmount = adapter.walletUsableAmount;

                    // The selection is toggled, so a second allowed click deselects the option.
                    // notifyDataSetChanged then redraws all rows, not just this one.
                    option.setSelected(!option.isSelected());
                    adapter.callback.onItemClick(view, adapterPosition, option);
                    adapter.notifyDataSetChanged();
                } else {
                    // show the Purplle Credit popup
                    if (method.getPaymentMethodsDetails() != null) {
                        // The popup text comes from the method given at construction, while the
                        // checks above used the first method of the option at the current
                        // position. Without details, nothing is shown.
                        KeyboardUtils.showAlertDialog(adapter.activity, 2,
                                method.getPaymentMethodsDetails().getPopupPrimaryTextPurplleCredit()
                                , method.getPaymentMethodsDetails().getPopupSecondaryTextPurplleCredit()
                                , true, "OK", "CANCEL", new WalletToggleListener(adapter, holder, view));
                    }
                }

            }
        }
    }
}
