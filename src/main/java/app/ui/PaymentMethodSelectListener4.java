/*
 * Reports a click on a payment method to the adapter's callback, with the holder's position at
 * click time and the captured method.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.paymentoptions.PaymentMethods;

public final class PaymentMethodSelectListener4 implements View.OnClickListener {
    public final PaymentMethodsAdapter adapter;
    public final PaymentMethodsAdapter.PaymentViewHolder holder;
    public final PaymentMethods paymentMethod;

    public PaymentMethodSelectListener4(PaymentMethods paymentMethods, PaymentMethodsAdapter.PaymentViewHolder holder, PaymentMethodsAdapter adapter) {
        this.adapter = adapter;
        this.holder =holder;
        this.paymentMethod = paymentMethods;
    }

    @Override
    public final void onClick(View view) {
        // The position is read when clicked, so it follows later moves; it is -1 if the holder has
        // been removed.
        adapter.callback.onItemClick(view, this.holder.getAdapterPosition(), this.paymentMethod);
    }
}
