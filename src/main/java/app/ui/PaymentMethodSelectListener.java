/*
 * Confirmation-dialog callback for choosing a payment method while wallet money is applied: on a
 * result of 0 it clears the wallet flags on both the adapter and its PaymentActivity, restores the
 * activity's usable wallet amount from the adapter, toggles the method's selection and reports it
 * through the adapter callback.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.paymentoptions.PaymentMethods;
import com.zalvilix.purplle.wallet.PaymentActivity;
import com.zalvilix.purpllebase.util.ConfirmDialogListener;

/**
 * On confirmation, removes the wallet from the payment and toggles the
 * selected payment method.
 */
public final class PaymentMethodSelectListener implements ConfirmDialogListener {
    public final PaymentOptionsAdapter owner;
    public final PaymentMethods method;
    public final View itemView;
    public final PaymentOptionsAdapter.PaymentViewHolder holder;

    public PaymentMethodSelectListener(PaymentOptionsAdapter owner, PaymentMethods method, View itemView, PaymentOptionsAdapter.PaymentViewHolder holder) {
        this.owner = owner;
        this.method = method;
        this.itemView = itemView;
        this.holder = holder;
    }

    @Override
    public void onResult(int purpose) {
        // Any other result leaves every piece of state untouched.
        if (purpose == 0) {
            PaymentOptionsAdapter adapter = owner;
            adapter.walletApplied = false;
            adapter.selectedPosition = 28;
            PaymentActivity paymentActivity = adapter.activity;
            double walletUsableAmount = adapter.walletUsableAmount;
            paymentActivity.isWalletUsed = false;
            paymentActivity.usableWalletAmount = walletUsableAmount;
            method.setIsWalletApplied(0);
            method.setSelected(!method.isSelected());
            adapter.callback.onItemClick(itemView, holder.getAdapterPosition(), method);
            // Redraws every row, since clearing the wallet and changing the selection can affect
            // rows beyond this one.
            adapter.notifyDataSetChanged();
        }
    }
}
