package app.ui;

import android.view.View;

public final class VariantClickListener implements View.OnClickListener {

    public final PaymentOptionsAdapter owner;
    public final PaymentOptionsAdapter.PaymentViewHolder holder;

    public VariantClickListener(PaymentOptionsAdapter owner, PaymentOptionsAdapter.PaymentViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    /**
     * Forwards the clicked payment-method row with the current selection to the selection
     * listener, if a selection exists.
     */
    @Override
    public void onClick(View v) {
        // With no selection the click is ignored, so the callback never receives a null selection.
        if (owner.selectedMethod != null) {
            owner.callback.onItemClick(v, holder.getAdapterPosition(), owner.selectedMethod);
        }
    }
}
