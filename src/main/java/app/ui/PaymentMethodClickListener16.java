/*
 * Forwards a tap on a payment method row to the adapter's callback. It passes the clicked view,
 * the holder's adapter position read at click time and the PaymentMethods captured at
 * construction.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.paymentoptions.PaymentMethods;

public final class PaymentMethodClickListener16 implements View.OnClickListener {
    /** Outer adapter instance. */
    public final PaymentMethodsAdapter host;

    /** The ViewHolder whose position is reported on click. */
    public final PaymentMethodsAdapter.PaymentViewHolder holder;

    public final PaymentMethods methods;

    /**
     * The arguments come in the reverse of the field order, methods first and adapter last, so
     * callers must keep that order.
     */
    public PaymentMethodClickListener16(PaymentMethods paymentMethods, PaymentMethodsAdapter.PaymentViewHolder paymentViewHolder, PaymentMethodsAdapter paymentMethodsAdapter) {
        this.host = paymentMethodsAdapter;
        this.holder = paymentViewHolder;
        this.methods = paymentMethods;
    }

    @Override
    public final void onClick(View view) {
        this.host.callback.onItemClick(view, this.holder.getAdapterPosition(), this.methods);
    }
}
