/*
 * Forwards a tap on a payment method row to the adapter's callback, along with that method.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.paymentoptions.PaymentMethods;

public final class PaymentMethodClickListener5 implements View.OnClickListener {
   public final PaymentMethods payment;
   public final PaymentOptionsAdapter.PaymentViewHolder holder;
   public final PaymentOptionsAdapter adapter;


   public PaymentMethodClickListener5(PaymentMethods payment, PaymentOptionsAdapter.PaymentViewHolder holder, PaymentOptionsAdapter adapter) {
      this.adapter = adapter;
      this.holder = holder;
      this.payment = payment;
   }

   @Override
   public void onClick(View view) {
      // The adapter position is read when the row is clicked rather than stored, so it follows
      // moves in the list.
      adapter.callback.onItemClick(view, holder.getAdapterPosition(), payment);
   }

}
