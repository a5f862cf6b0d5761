/*
 * When the method is enabled, toggles selection of the clicked payment option, notifies the
 * callback and redraws the list. When it is disabled, only its disable message is shown as a
 * toast.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.zalvilix.purplle.model.paymentoptions.PaymentMethods;
import com.zalvilix.purplle.model.paymentoptions.PurpllePaymentOptions;

import java.util.List;

public final class PaymentOptionClickListener4 implements View.OnClickListener {
    public final PaymentOptionsAdapter adapter;
    public final PaymentMethods paymentMethod;
    public final PaymentOptionsAdapter.PaymentViewHolder holder;

    public PaymentOptionClickListener4(PaymentMethods paymentMethods, PaymentOptionsAdapter.PaymentViewHolder holder, PaymentOptionsAdapter adapter) {
        this.adapter = adapter;
        this.paymentMethod =paymentMethods;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        PaymentOptionsAdapter adapter = this.adapter;
        PaymentMethods paymentMethod = this.paymentMethod;
        // An isDisable value of 0 means enabled; any other value goes to the toast branch.
        if (paymentMethod.getIsDisable() == 0) {
            List<PurpllePaymentOptions> paymentOptions = adapter.options;
            PaymentOptionsAdapter.PaymentViewHolder holder = this.holder;
            int position = holder.getAdapterPosition();
            // A negative position means the holder is no longer bound, so the click is dropped
            // before the list is indexed.
            if (position < 0) {
                return;
            }
            PurpllePaymentOptions options = paymentOptions.get(position);
            options.setSelected(!options.isSelected());
            // walletApplied mirrors only this option's new state, so deselecting any option clears
            // it.
            adapter.walletApplied = options.isSelected();
            // The credit applied note is hidden on every toggle, in either direction.
            holder.creditAppliedInfoText.setVisibility(View.GONE);
            adapter.callback.onItemClick(view, holder.getAdapterPosition(), options);
            // The whole list is redrawn after the callback has run.
            adapter.notifyDataSetChanged();
            return;
        }
        // A disabled method without a message gives no feedback at all.
        if (paymentMethod.getDisableMessage() != null) {
            Toast.makeText(adapter.activity, paymentMethod.getDisableMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
