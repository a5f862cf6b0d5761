/*
 * Toggles a payment method row on tap. An enabled, unselected method (getIsDisable() == 0) becomes
 * selected, its row position is recorded on the adapter, and it is passed to the adapter's
 * callback. An enabled, selected method is deselected with no callback, and a disabled method
 * shows its disable message as a short toast if one is set.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.zalvilix.purplle.model.paymentoptions.PaymentMethods;

public final class PaymentMethodClickListener17 implements View.OnClickListener {
    public final PaymentMethodsAdapter owner;
    public final PaymentMethods method;
    public final PaymentMethodsAdapter.PaymentViewHolder holder;

    public PaymentMethodClickListener17(PaymentMethods method, PaymentMethodsAdapter.PaymentViewHolder holder, PaymentMethodsAdapter owner) {
        this.owner = owner;
        this.method = method;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        PaymentMethodsAdapter owner = this.owner;
        PaymentMethods method = this.method;
        if (method.getIsDisable() == 0) {
            if (!method.isSelected()) {
                // Read at click time, so the recorded position matches the row's current place in
                // the list.
                owner.selectedPosition = this.holder.getAdapterPosition();
                method.setSelected(true);
                owner.notifyDataSetChanged();
                owner.callback.onItemClick(v, owner.selectedPosition, method);

            } else {
                method.setSelected(false);
                owner.notifyDataSetChanged();
            }

        } else {
            if (method.getDisableMessage() != null) {
                Toast.makeText(owner.context, method.getDisableMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
