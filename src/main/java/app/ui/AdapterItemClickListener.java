/*
 * Forwards a tap on a payment option row to the adapter's callback, with the row's position and
 * the entry of the adapter's options list at that position.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purpllebase.util.ItemClickListener;

public final class AdapterItemClickListener implements View.OnClickListener {
    public final PaymentOptionsAdapter adapter;
    public final PaymentOptionsAdapter.PaymentViewHolder holder;

    public AdapterItemClickListener(PaymentOptionsAdapter paymentOptionsAdapter, PaymentOptionsAdapter.PaymentViewHolder optionViewHolder) {
        this.adapter = paymentOptionsAdapter;
        this.holder = optionViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ItemClickListener itemClickListener = this.adapter.callback;
        PaymentOptionsAdapter.PaymentViewHolder optionViewHolder = this.holder;
        // Position is read from the holder at click time, not at bind time, so the option passed
        // matches the row's current place in options.
        itemClickListener.onItemClick(view, optionViewHolder.getAdapterPosition(), this.adapter.options.get(optionViewHolder.getAdapterPosition()));
    }
}
