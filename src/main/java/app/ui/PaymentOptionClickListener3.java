/*
 * Passes a payment-option row click to the adapter's callback. It sends the option fixed at
 * construction and the row's adapter position, which is looked up when the click happens.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.paymentoptions.PurpllePaymentOptions;

public final class PaymentOptionClickListener3 implements View.OnClickListener {
    public final PaymentOptionsAdapter adapter;
    public final PaymentOptionsAdapter.PaymentViewHolder holder;
    public final PurpllePaymentOptions paymentOption;

    /**
     * The constructor takes the option first and the adapter last, the reverse of the field order.
     */
    public PaymentOptionClickListener3(PurpllePaymentOptions paymentOption, PaymentOptionsAdapter.PaymentViewHolder holder, PaymentOptionsAdapter adapter) {
        this.adapter = adapter;
        this.holder = holder;
        this.paymentOption = paymentOption;
    }

    @Override
    public final void onClick(View view) {
        adapter.callback.onItemClick(view, holder.getAdapterPosition(), paymentOption);
    }
}
