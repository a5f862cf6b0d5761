package app.ui;

import android.view.View;
import android.widget.Toast;

import com.zalvilix.purplle.model.paymentoptions.PaymentMethods;

/**
 * Row click of a method that needs a minimum order total: below minAmount, or when disabled, it
 * shows the row's reason as a toast; otherwise it toggles the selection like the other rows.
 */
public final class MinAmountSelectClickListener implements View.OnClickListener {
    public final PaymentMethodsAdapter adapter;
    public final PaymentMethods method;
    public final double payableAmount;
    public final double minAmount;
    public final PaymentMethodsAdapter.PaymentViewHolder holder;

    public MinAmountSelectClickListener(PaymentMethodsAdapter adapter, PaymentMethods method, double payableAmount,
                                        double minAmount, PaymentMethodsAdapter.PaymentViewHolder holder) {
        this.adapter = adapter;
        this.method = method;
        this.payableAmount = payableAmount;
        this.minAmount = minAmount;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (payableAmount < minAmount || method.getIsDisable() != 0) {
            CharSequence reason = holder.walletAppliedInfo.getText();
            if (reason != null && reason.length() > 0) {
                Toast.makeText(adapter.context, reason, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (!method.isSelected()) {
            int position = holder.getAdapterPosition();
            adapter.selectedPosition = position;
            method.setSelected(true);
            adapter.notifyDataSetChanged();
            adapter.callback.onItemClick(v, position, method);
        } else {
            method.setSelected(false);
            adapter.notifyDataSetChanged();
        }
    }
}
