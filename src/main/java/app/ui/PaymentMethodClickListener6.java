/*
 * Relays a tap on a payment method to PaymentMethodsAdapter2.selectMethod. It passes the tapped
 * view together with the method and view holder that were bound when the listener was created.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.paymentoptions.PaymentMethods;

public final class PaymentMethodClickListener6 implements View.OnClickListener {
    public final PaymentMethodsAdapter2 owner;
    public final PaymentMethods method;
    public final PaymentMethodsAdapter2.PaymentMethodViewHolder viewHolder;

    public PaymentMethodClickListener6(PaymentMethodsAdapter2 paymentMethodsAdapter2, PaymentMethods paymentMethods, PaymentMethodsAdapter2.PaymentMethodViewHolder paymentMethodViewHolder) {
        this.owner = paymentMethodsAdapter2;
        this.method = paymentMethods;
        this.viewHolder = paymentMethodViewHolder;
    }

    @Override
    public final void onClick(View view) {
        this.owner.selectMethod(this.method, view, this.viewHolder);
    }
}
