/*
 * Forwards a click on a payment option row to the adapter's callback, passing the row's current
 * position and the option at that position.
 */
package app.ui;

import android.view.View;

public final class ListItemClickListener implements View.OnClickListener {

    private final PaymentOptionsAdapter adapter;

    private final PaymentOptionsAdapter.PaymentViewHolder viewHolder;

    public ListItemClickListener(PaymentOptionsAdapter adapter, PaymentOptionsAdapter.PaymentViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        int position = viewHolder.getAdapterPosition();
        // getAdapterPosition returns -1 while the holder has no position, and that value would
        // fail as an index into options.
        if (position < 0) {
            return;
        }
        adapter.callback.onItemClick
                (v, position, adapter.options.get(position));
    }
}
