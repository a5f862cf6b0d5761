/*
 * Reacts to a tap on a payment option. It looks up the option at the holder's current adapter
 * position and stores that position on it. It then pushes the adapter's wallet flag and usable
 * wallet amount onto the PaymentActivity and calls the adapter's callback with the view, the index
 * i and the option.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.wallet.PaymentActivity;
import com.zalvilix.purpllebase.util.ItemClickListener;

public final class PaymentItemTapListener implements ItemClickListener {
    public final PaymentOptionsAdapter.PaymentViewHolder holder;
    public final PaymentOptionsAdapter owner;

    public PaymentItemTapListener(PaymentOptionsAdapter paymentOptionsAdapter, PaymentOptionsAdapter.PaymentViewHolder paymentViewHolder) {
        this.owner = paymentOptionsAdapter;
        this.holder = paymentViewHolder;
    }

    @Override // com.zalvilix.purpllebase.util.ItemClickListener
    public final void onItemClick(View view, int i, Object obj) {
        PaymentOptionsAdapter paymentOptionsAdapter = this.owner;
        int adapterPosition = this.holder.getAdapterPosition();
        // Ignores taps when the holder has no position (NO_POSITION) or the list no longer reaches that
        // index, so get() below cannot throw.
        if (adapterPosition == RecyclerView.NO_POSITION || adapterPosition >= paymentOptionsAdapter.options.size()) {
            return;
        }
        // The option is stamped with the holder's position as of this tap.
        paymentOptionsAdapter.options.get(adapterPosition).setPosition(this.holder.getAdapterPosition());
        PaymentActivity paymentActivity = paymentOptionsAdapter.activity;
        boolean walletApplied = paymentOptionsAdapter.walletApplied;
        double walletUsableAmount = paymentOptionsAdapter.walletUsableAmount;
        // Set ahead of the callback so the activity's wallet fields are current when it processes
        // the chosen option.
        paymentActivity.isWalletUsed = walletApplied;
        paymentActivity.usableWalletAmount = walletUsableAmount;
        paymentOptionsAdapter.callback.onItemClick(view, i, paymentOptionsAdapter.options.get(adapterPosition));
    }
}
