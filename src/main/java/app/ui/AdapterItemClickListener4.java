/*
 * Forwards a tap on a payment option row to the adapter's callback with the view, the holder's
 * current adapter position and the adapter's selected method, and does nothing while no method is
 * selected.
 */
package app.ui;

import android.view.View;

public final class AdapterItemClickListener4 implements View.OnClickListener {

    public final PaymentOptionsAdapter adapter;
    public final PaymentOptionsAdapter.PaymentViewHolder holder;

    public AdapterItemClickListener4(
            PaymentOptionsAdapter adapter,
            PaymentOptionsAdapter.PaymentViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.selectedMethod != null) {
            adapter.callback.onItemClick(
                    v,
                    holder.getAdapterPosition(),
                    adapter.selectedMethod
            );
        }
    }
}
