/*
 * Handles the answer from a wallet confirmation dialog in the payment options list. A result of 0
 * removes the wallet and any other result does nothing. On removal it clears the applied flag on
 * the adapter and the payment activity and copies the usable wallet amount to the activity. It
 * then clears the wallet flag on the row's first method, flips the row's selected state, reports
 * the row to the adapter callback and redraws the list.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.wallet.PaymentActivity;
import com.zalvilix.purpllebase.util.ConfirmDialogListener;
import com.zalvilix.purpllebase.util.ItemClickListener;

public final class WalletToggleListener implements ConfirmDialogListener {
    public final PaymentOptionsAdapter owner;
    public final PaymentOptionsAdapter.PaymentViewHolder holder;
    public final View view;

    public WalletToggleListener(PaymentOptionsAdapter owner, PaymentOptionsAdapter.PaymentViewHolder holder, View view) {
        this.owner = owner;
        this.holder = holder;
        this.view = view;
    }

    @Override
    public final void onResult(int i) {
        if (i == 0) {
            PaymentOptionsAdapter adapter = owner;
            adapter.walletApplied = false;
            RecyclerView.ViewHolder paymentViewHolder = holder;
            // selectedPosition takes the holder's view type, not its adapter position.
            adapter.selectedPosition = paymentViewHolder.getItemViewType();
            PaymentActivity paymentActivity = adapter.activity;
            // The flag is cleared on the adapter first and then copied, so the activity also ends
            // up with false.
            boolean isWalletUsed = adapter.walletApplied;
            double usableWalletAmount = adapter.walletUsableAmount;
            paymentActivity.isWalletUsed = isWalletUsed;
            paymentActivity.usableWalletAmount = usableWalletAmount;
            // The row's option must have at least one method, and only the first one is updated.
            adapter.options.get(paymentViewHolder.getAdapterPosition()).getMethods().get(0).setIsWalletApplied(0);
            adapter.options.get(paymentViewHolder.getAdapterPosition()).setSelected(!adapter.options.get(paymentViewHolder.getAdapterPosition()).isSelected());
            ItemClickListener listener = adapter.callback;
            View view1 = view;
            int adapterPosition = paymentViewHolder.getAdapterPosition();
            Object options = adapter.options.get(paymentViewHolder.getAdapterPosition());
            // The callback receives the view captured at construction, the current adapter
            // position, and the option that was just toggled.
            listener.onItemClick(view1, adapterPosition, options);
            adapter.notifyDataSetChanged();
        }
    }
}
