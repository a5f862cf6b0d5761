/*
 * Handles a tap on a payment method row as a toggle with a single selection across the adapter's
 * list. A disabled method only shows its disable message; an enabled, unselected method becomes
 * the only selected one and is reported to the adapter's callback; tapping the selected method
 * clears it without a callback.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.paymentoptions.PaymentMethods;
import com.zalvilix.purpllebase.PurplleApplication;

public final class PaymentMethodClickListener3 implements View.OnClickListener {
    public final PaymentMethodsAdapter adapter;
    public final PaymentMethods paymentMethod;
    public final PaymentMethodsAdapter.PaymentViewHolder holder;

    public PaymentMethodClickListener3(PaymentMethods paymentMethods, PaymentMethodsAdapter.PaymentViewHolder paymentViewHolder, PaymentMethodsAdapter paymentMethodsAdapter) {
        this.adapter = paymentMethodsAdapter;
        this.paymentMethod = paymentMethods;
        this.holder = paymentViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PaymentMethodsAdapter paymentMethodsAdapter = this.adapter;
        PaymentMethods paymentMethods = this.paymentMethod;
        // Zero means enabled; any other value leads to the toast at the end.
        if (paymentMethods.getIsDisable() == 0) {
            if (!paymentMethods.isSelected()) {
                paymentMethodsAdapter.selectedPosition = this.holder.getAdapterPosition();
                // Marks only the tapped index selected; e.g. tapping row 2 of 4 leaves rows 0, 1
                // and 3 unselected.
                for (int i = 0; i < paymentMethodsAdapter.paymentMethods.size(); i++) {
                    if (paymentMethodsAdapter.selectedPosition == i) {
                        paymentMethodsAdapter.paymentMethods.get(i).setSelected(true);
                    } else {
                        paymentMethodsAdapter.paymentMethods.get(i).setSelected(false);
                    }
                }
                paymentMethodsAdapter.notifyDataSetChanged();
                // lazyPayText is shown only for the method whose name matches the lazy_pay_small
                // string, ignoring case, and its text is set only when details are present.
                if (paymentMethods.getName().equalsIgnoreCase(PurplleApplication.instance.getResources().getString(R.string.lazy_pay_small))) {
                    this.holder.lazyPayText.setVisibility(View.VISIBLE);
                    if (paymentMethods.getPaymentMethodsDetails() != null) {
                        this.holder.lazyPayText.setText(paymentMethods.getPaymentMethodsDetails().getdueMessage());
                    }
                } else {
                    this.holder.lazyPayText.setVisibility(View.GONE);
                }
                paymentMethodsAdapter.callback.onItemClick(view, this.holder.getAdapterPosition(), paymentMethods);
                return;
            }
            // Deselecting leaves selectedPosition at its old value and does not call the callback.
            paymentMethods.setSelected(false);
            this.holder.lazyPayText.setVisibility(View.GONE);
            paymentMethodsAdapter.notifyDataSetChanged();
            return;
        }
        String disableMessage = paymentMethods.getDisableMessage();
        // A disabled method with a null message gives no feedback.
        if (disableMessage != null) {
            Toast.makeText(paymentMethodsAdapter.context, paymentMethods.getDisableMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
