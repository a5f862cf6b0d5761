/*
 * Handles a click on a payment option row. It records the holder's current position on the
 * matching option and copies the adapter's wallet-applied flag and usable wallet amount onto the
 * PaymentActivity. It then forwards the view, the index i and that option to the adapter's
 * callback; obj is not used.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.wallet.PaymentActivity;
import com.zalvilix.purpllebase.util.ItemClickListener;

public final class PaymentItemSelectListener implements ItemClickListener {
    public final PaymentOptionsAdapter.PaymentViewHolder holder;
    public final PaymentOptionsAdapter owner;

    public PaymentItemSelectListener(PaymentOptionsAdapter paymentOptionsAdapter, PaymentOptionsAdapter.PaymentViewHolder paymentViewHolder) {
        this.owner = paymentOptionsAdapter;
        this.holder = paymentViewHolder;
    }

    @Override // com.zalvilix.purpllebase.util.ItemClickListener
    public final void onItemClick(View view, int i, Object obj) {
        PaymentOptionsAdapter paymentOptionsAdapter = this.owner;
        int adapterPosition = this.holder.getAdapterPosition();
        // NO_POSITION means the holder has no position. The size check covers a list that shrank after
        // binding. Either case makes the click do nothing.
        if (adapterPosition == RecyclerView.NO_POSITION || adapterPosition >= paymentOptionsAdapter.options.size()) {
            return;
        }
        // The position is read again at click time, so the option stores where it sits now rather
        // than where it was bound.
        paymentOptionsAdapter.options.get(adapterPosition).setPosition(this.holder.getAdapterPosition());
        PaymentActivity paymentActivity = paymentOptionsAdapter.activity;
        boolean walletApplied = paymentOptionsAdapter.walletApplied;
        double walletUsableAmount = paymentOptionsAdapter.walletUsableAmount;
        // Copied before the callback so the activity sees the current wallet state while it
        // handles the click.
        paymentActivity.isWalletUsed = walletApplied;
        paymentActivity.usableWalletAmount = walletUsableAmount;
        paymentOptionsAdapter.callback.onItemClick(view, i, paymentOptionsAdapter.options.get(adapterPosition));
    }
}
