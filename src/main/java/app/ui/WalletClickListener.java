/*
 * Reports a tap in a payment-options row to the adapter's callback. It first records the row's own
 * adapter position on its option and copies the adapter's wallet-applied flag and usable amount
 * onto the activity.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.wallet.PaymentActivity;
import com.zalvilix.purpllebase.util.ItemClickListener;

public final class WalletClickListener implements ItemClickListener {
    public final PaymentOptionsAdapter.PaymentViewHolder holder;
    public final PaymentOptionsAdapter owner;

    public WalletClickListener(PaymentOptionsAdapter owner, PaymentOptionsAdapter.PaymentViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        PaymentOptionsAdapter owner = this.owner;

        PaymentOptionsAdapter.PaymentViewHolder holder = this.holder;
        int adapterPosition = holder.getAdapterPosition();
        // Unlike the method listener, this leaves the selection flags alone and does not redraw
        // the list. Nothing happens for a detached holder or a position past the options list.
        if (adapterPosition != RecyclerView.NO_POSITION &&
                adapterPosition < owner.options.size()) {
            owner.options.get(adapterPosition).setPosition(holder.getAdapterPosition());
            PaymentActivity activity = owner.activity;
            activity.isWalletUsed = owner.walletApplied;
            activity.usableWalletAmount = owner.walletUsableAmount;
            owner.callback.onItemClick(view, position, owner.options.get(adapterPosition));
        }
    }
}
