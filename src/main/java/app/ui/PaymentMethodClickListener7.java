/*
 * Click handler for a payment method row. It hands the chosen method, the clicked view and the
 * row's holder to PaymentMethodsAdapter2.selectMethod, which does the selection work; this class
 * holds no state beyond those three references.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.paymentoptions.PaymentMethods;

public final class PaymentMethodClickListener7 implements View.OnClickListener {
    public final PaymentMethodsAdapter2 adapter;
    public final PaymentMethods method;
    public final PaymentMethodsAdapter2.PaymentMethodViewHolder holder;
    @Override
    public final void onClick(View view) {
        this.adapter.selectMethod(this.method, view, this.holder);
    }

    public PaymentMethodClickListener7(PaymentMethodsAdapter2 PaymentMethodsAdapter2 , PaymentMethods paymentMethods,  PaymentMethodsAdapter2.PaymentMethodViewHolder paymentMethodViewHolder) {
        this.adapter = PaymentMethodsAdapter2;
        this.method = paymentMethods;
        this.holder = paymentMethodViewHolder;
    }
}
