/*
 * Handles a tap on a payment method row, tracking the selected row through the adapter's
 * selectedPosition. An enabled method hides the keyboard and then does one of three things: it
 * reports a new-card choice, selects itself while clearing the old selection, or deselects itself
 * if it was already selected. A disabled method shows its disable message as a short toast when
 * one is given.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.zalvilix.purplle.model.paymentoptions.PaymentMethods;
import com.zalvilix.purpllebase.util.ItemClickListener;
import com.zalvilix.purpllebase.util.KeyboardUtils;

public final class PaymentMethodSelectListener2 implements View.OnClickListener {
    public final PaymentMethodsAdapter adapter;
    public final PaymentMethods method;
    public final PaymentMethodsAdapter.PaymentViewHolder holder;

    public PaymentMethodSelectListener2(PaymentMethods method, PaymentMethodsAdapter.PaymentViewHolder holder, PaymentMethodsAdapter adapter) {
        super();
        this.adapter = adapter;
        this.method = method;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ItemClickListener callback = adapter.callback;
        Context context = adapter.context;
        PaymentMethods result = method;
        if (result.getIsDisable() == 0) {
            KeyboardUtils.hideKeyboard(context, view);
            boolean isSelected = result.isSelected();
            // A method named NEW_CARD, in any letter case, clears the previous selection but is
            // not marked selected itself. The list is not redrawn here, and selectedPosition keeps
            // its old value.
            if (result.getName().equalsIgnoreCase("NEW_CARD")) {
                int position = adapter.selectedPosition;
                // A value of -1 marks that no row is selected, so there is nothing to clear.
                if (position != -1) {
                    adapter.paymentMethods.get(position).setSelected(false);
                }
                callback.onItemClick(view, holder.getAdapterPosition(), result);
            } else if (!isSelected) {
                int position = adapter.selectedPosition;
                if (position != -1) {
                    adapter.paymentMethods.get(position).setSelected(false);
                }
                adapter.selectedPosition = holder.getAdapterPosition();
                result.setSelected(true);
                callback.onItemClick(view, holder.getAdapterPosition(), result);
                adapter.notifyDataSetChanged();
            } else {
                // Deselecting leaves selectedPosition unchanged and does not notify the callback.
                result.setSelected(false);
                adapter.notifyDataSetChanged();
            }
        } else if (result.getDisableMessage() != null) {
            Toast.makeText(context, result.getDisableMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
