/*
 * Handles taps on a payment method row and keeps one selection across the adapter, tracked both by
 * the adapter's selectedPosition and by each method's own selected flag. Disabled methods only
 * show a toast. The new-UPI entry always reaches the callback and clears the current selection's
 * flag, while other methods toggle: selecting notifies the callback, deselecting does not.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.HmacKeyFactory;
import com.zalvilix.purplle.model.paymentoptions.PaymentMethods;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.util.ItemClickListener;

public final class PaymentMethodClickListener15 implements View.OnClickListener {

    public final PaymentMethodsAdapter adapter;
    public final PaymentMethods paymentMethod;
    public final PaymentMethodsAdapter.PaymentViewHolder holder;

    public PaymentMethodClickListener15(
            PaymentMethods paymentMethod,
            PaymentMethodsAdapter.PaymentViewHolder holder,
            PaymentMethodsAdapter adapter
    ) {
        this.adapter = adapter;
        this.paymentMethod = paymentMethod;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        ItemClickListener callback = adapter.callback;

        // Disabled payment method
        if (paymentMethod.getIsDisable() != 0) {
            Context context = adapter.context;
            HmacKeyFactory.showToast(context, R.string.enter_cvv_to_proceed, context, Toast.LENGTH_SHORT);
            return;
        }

        boolean isSelected = paymentMethod.isSelected();

        // The name is matched case-insensitively against the app's localized new-UPI string, so
        // the check follows the current locale's text.
        if (paymentMethod.getName().equalsIgnoreCase(
                PurplleApplication.T.getString(R.string.new_upi))) {

            // NEW UPI always handled via callback
            callback.onItemClick(v, holder.getAdapterPosition(), paymentMethod);

            if (adapter.selectedPosition != -1) {
                adapter.paymentMethods
                        .get(adapter.selectedPosition)
                        .setSelected(false);

                adapter.notifyDataSetChanged();
            }
            return;
        }

        if (!isSelected) {

            // The earlier selection is cleared before the new one is set: with row 0 selected,
            // tapping row 2 unflags row 0, stores 2 and flags row 2.
            if (adapter.selectedPosition != -1) {
                adapter.paymentMethods
                        .get(adapter.selectedPosition)
                        .setSelected(false);
            }

            adapter.selectedPosition = holder.getAdapterPosition();
            paymentMethod.setSelected(true);

            callback.onItemClick(v, holder.getAdapterPosition(), paymentMethod);

            adapter.notifyDataSetChanged();

        } else {
            // selectedPosition keeps pointing at this row after it is unflagged.
            paymentMethod.setSelected(false);
            adapter.notifyDataSetChanged();
        }
    }
}
