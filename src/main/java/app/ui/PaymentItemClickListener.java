/*
 * Relays a payment option click from PaymentOptionsAdapter to its callback. Before that, it
 * records the option's position and copies the adapter's wallet choice and usable amount onto
 * PaymentActivity.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.wallet.PaymentActivity;
import com.zalvilix.purpllebase.util.ItemClickListener;

public final class PaymentItemClickListener implements ItemClickListener {
    public final PaymentOptionsAdapter adapter;
    public final PaymentOptionsAdapter.PaymentViewHolder holder;

    public PaymentItemClickListener(PaymentOptionsAdapter adapter, PaymentOptionsAdapter.PaymentViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onItemClick(View view, int position, Object object) {
        PaymentOptionsAdapter optionsAdapter = adapter;
        RecyclerView.ViewHolder viewHolder = holder;
        // The position is read from the holder at click time. NO_POSITION, or an index past the
        // end of options, ends the call without notifying anyone.
        int adapterPosition = viewHolder.getAdapterPosition();
        if (adapterPosition == RecyclerView.NO_POSITION) return;
        if (adapterPosition >= optionsAdapter.options.size()) return;
        optionsAdapter.options.get(adapterPosition).setPosition(viewHolder.getAdapterPosition());
        PaymentActivity activity = optionsAdapter.activity;
        activity.isWalletUsed = optionsAdapter.walletApplied;
        activity.usableWalletAmount = optionsAdapter.walletUsableAmount;
        // The callback gets the caller's position argument, but the option it gets is the one
        // found by the holder's adapter position.
        optionsAdapter.callback.onItemClick(view, position, optionsAdapter.options.get(adapterPosition));
    }
}
