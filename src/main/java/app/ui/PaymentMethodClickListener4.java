/*
 * Click listener that reports a payment-method row tap to the owning adapter's callback with the
 * view, the row's current position and the method captured at creation.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.paymentoptions.PaymentMethods;

/**
 * Fires the adapter's item-click callback with the holder's position and
 * the payment method.
 */
public final class PaymentMethodClickListener4 implements View.OnClickListener {
    public final PaymentMethodsAdapter owner;
    public final PaymentMethodsAdapter.PaymentViewHolder holder;
    public final PaymentMethods method;

    public PaymentMethodClickListener4(PaymentMethods method, PaymentMethodsAdapter.PaymentViewHolder holder, PaymentMethodsAdapter owner) {
        this.owner = owner;
        this.holder = holder;
        this.method = method;
    }

    @Override
    public void onClick(View view) {
        // The position is read at click time, so it follows row moves; RecyclerView returns
        // NO_POSITION (-1) for a holder that is no longer bound.
        owner.callback.onItemClick(view, holder.getAdapterPosition(), method);
    }
}
