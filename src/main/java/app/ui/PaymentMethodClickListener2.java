/*
 * Handles a tap on a payment method row. An enabled method toggles its selected flag, records the
 * row as the adapter's selected position when it becomes selected, reports the change through the
 * adapter's callback and redraws the list. A disabled method instead shows its disable message as
 * a short toast.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.zalvilix.purplle.model.paymentoptions.PaymentMethods;
import com.zalvilix.purpllebase.util.ItemClickListener;

public final class PaymentMethodClickListener2 implements View.OnClickListener
{
    public final PaymentMethodsAdapter adapter;

    public final PaymentMethods paymentMethod;

    public final PaymentMethodsAdapter.PaymentViewHolder holder;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view)
    {
        PaymentMethodsAdapter paymentMethodsAdapter = this.adapter;
        ItemClickListener itemClickListener = paymentMethodsAdapter.callback;
        PaymentMethods paymentMethods = this.paymentMethod;
        // getIsDisable() of 0 means enabled; any other value is treated as disabled.
        if (paymentMethods.getIsDisable() == 0) {
            PaymentMethodsAdapter.PaymentViewHolder paymentViewHolder = this.holder;
            if (!paymentMethods.isSelected()) {
                // Only the adapter's position is updated here; other methods' selected flags are
                // not touched by this listener.
                paymentMethodsAdapter.selectedPosition = paymentViewHolder.getAdapterPosition();
                paymentMethods.setSelected(true);
                itemClickListener.onItemClick(view, paymentViewHolder.getAdapterPosition(), paymentMethods);
                paymentMethodsAdapter.notifyDataSetChanged();
            } else {
                // Deselecting leaves selectedPosition as it was; only this method's flag changes.
                paymentMethods.setSelected(false);
                itemClickListener.onItemClick(view, paymentViewHolder.getAdapterPosition(), paymentMethods);
                paymentMethodsAdapter.notifyDataSetChanged();
            }
        } else if (paymentMethods.getDisableMessage() != null) {
            Toast.makeText(paymentMethodsAdapter.context, paymentMethods.getDisableMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public PaymentMethodClickListener2(PaymentMethods paymentMethods, PaymentMethodsAdapter.PaymentViewHolder paymentViewHolder, PaymentMethodsAdapter paymentMethodsAdapter)
    {
        this.adapter = paymentMethodsAdapter;
        this.paymentMethod = paymentMethods;
        this.holder = paymentViewHolder;
    }
}
