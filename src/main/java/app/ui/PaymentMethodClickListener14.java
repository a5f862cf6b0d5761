/*
 * Passes a click on a payment method row to the adapter's listener, with the row's item view, the
 * position given at construction and the method.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.paymentoptions.PaymentMethods;
import com.zalvilix.purpllebase.util.ItemClickListener;

public final class PaymentMethodClickListener14 implements View.OnClickListener {
    public final PaymentMethodAdapter adapter;
    public final PaymentMethodAdapter.AppViewHolder holder;
    public final int position;
    public final PaymentMethods paymentMethod;

    public PaymentMethodClickListener14(PaymentMethodAdapter paymentMethodAdapter, PaymentMethodAdapter.AppViewHolder appViewHolder, int i, PaymentMethods paymentMethods) {
        this.adapter = paymentMethodAdapter;
        this.holder = appViewHolder;
        this.position = i;
        this.paymentMethod = paymentMethods;
    }

    @Override
    public final void onClick(View view) {
        // The listener may be unset, and then the click is ignored.
        ItemClickListener listener = this.adapter.getListener();
        if (listener != null) {
            // The holder's itemView is passed instead of the clicked view, so the listener always
            // receives the whole row.
            listener.onItemClick(this.holder.itemView, this.position, this.paymentMethod);
        }
    }
}
