/*
 * Reports a tap on a payment method row to the adapter's callback. It passes the row's position at
 * tap time and the PaymentMethods item fixed when the listener was created.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.paymentoptions.PaymentMethods;

/**
 * Listens to clicks on payment method items
 */
public final class PaymentMethodClickListener18 implements View.OnClickListener {

	public final PaymentMethods paymentMethod;
	public final PaymentMethodsAdapter.PaymentViewHolder holder;
	public final PaymentMethodsAdapter adapter;

	public PaymentMethodClickListener18(PaymentMethods paymentMethod, PaymentMethodsAdapter.PaymentViewHolder holder, PaymentMethodsAdapter adapter){

		this.adapter = adapter;
		this.holder = holder;
		this.paymentMethod = paymentMethod;
	}

	@Override
	public void onClick(View v) {
		// getAdapterPosition can be -1 when the row is no longer bound to a position.
		adapter.callback.onItemClick(v, holder.getAdapterPosition(), paymentMethod);
	}
}
