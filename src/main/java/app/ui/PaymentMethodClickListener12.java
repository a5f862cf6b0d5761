/*
 * Passes a payment-method row click to the adapter's callback. It sends the method captured at
 * construction and the holder's adapter position, which is read when the click happens.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.paymentoptions.PaymentMethods;

public final class PaymentMethodClickListener12 implements View.OnClickListener {
    public final PaymentMethodsAdapter adapter;
    public final PaymentMethodsAdapter.PaymentViewHolder holder;
    public final PaymentMethods paymentMethod;

    /**
     * The constructor takes the method, holder and adapter in that order, the reverse of the field
     * order.
     */
    public PaymentMethodClickListener12(PaymentMethods paymentMethod, PaymentMethodsAdapter.PaymentViewHolder holder, PaymentMethodsAdapter adapter) {
        this.adapter = adapter;
        this.holder = holder;
        this.paymentMethod = paymentMethod;
    }

    @Override
    public final void onClick(View view) {
        adapter.callback.onItemClick(view, holder.getAdapterPosition(), paymentMethod);
    }
}
