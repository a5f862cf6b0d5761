/*
 * Click handler that acts only on enabled payment methods (isDisable of 0) and moves the single
 * stored selection. Selecting an unselected method clears the method at the adapter's
 * selectedPosition, stores this row's position and sets both the selected and more-banks bottom
 * sheet flags. Clicking a selected method clears both flags instead. In either case the callback
 * receives the method and the list is redrawn; disabled methods ignore the click.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.model.paymentoptions.PaymentMethods;

public final class PaymentMethodSelectListener3 implements View.OnClickListener {
    private final PaymentMethodsAdapter adapter;
    private final PaymentMethods paymentMethod;
    private final PaymentMethodsAdapter.PaymentViewHolder holder;

    public PaymentMethodSelectListener3(PaymentMethods paymentMethod, PaymentMethodsAdapter.PaymentViewHolder holder, PaymentMethodsAdapter adapter) {
        this.adapter = adapter;
        this.paymentMethod = paymentMethod;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        PaymentMethodsAdapter methodsAdapter = this.adapter;
        PaymentMethods method = this.paymentMethod;
        if (method.getIsDisable() == 0) {
            boolean selected = method.isSelected();
            RecyclerView.ViewHolder viewHolder = this.holder;
            if (!selected) {
                int selectedPosition = methodsAdapter.selectedPosition;
                // Deselect the previously selected method
                if (selectedPosition != -1) {
                    methodsAdapter.paymentMethods.get(selectedPosition).setSelected(false);
                }
                methodsAdapter.selectedPosition = viewHolder.getAdapterPosition();
                method.setSelected(true);
                method.setShowMoreBanksBottomSheet(true);
            } else {
                method.setSelected(false);
                method.setShowMoreBanksBottomSheet(false);
            }
            methodsAdapter.callback.onViewClick(v, viewHolder.getAdapterPosition(), method);
            methodsAdapter.notifyDataSetChanged();
        }
    }
}
