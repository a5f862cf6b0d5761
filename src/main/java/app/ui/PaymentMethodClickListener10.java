/*
 * Passes a click on a payment method row to the adapter's proceedWithCvv, together with the holder
 * and the PaymentMethods object captured when the listener was made.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.paymentoptions.PaymentMethods;

public final class PaymentMethodClickListener10 implements View.OnClickListener {

    private final PaymentMethodsAdapter adapter;

    private final PaymentMethods paymentMethod;

    private final PaymentMethodsAdapter.PaymentViewHolder viewHolder;

    public PaymentMethodClickListener10(final PaymentMethods paymentMethod, final PaymentMethodsAdapter.PaymentViewHolder viewHolder, PaymentMethodsAdapter adapter) {

        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.paymentMethod = paymentMethod;

    }

    @Override
    public void onClick(View view) {
        adapter.proceedWithCvv(view, this.viewHolder, this.paymentMethod);
    }
}
