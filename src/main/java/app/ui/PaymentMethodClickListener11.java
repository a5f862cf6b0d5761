/*
 * Click handler for one payment option row. When the method is enabled it flips the selection of
 * the option at the holder's current position, copies the new state into the adapter's
 * isOptionSelected flag, reports the option to the listener and redraws the list. When it is
 * disabled, the method's disable message, if present, is shown as a short toast instead.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.model.paymentoptions.PaymentMethods;
import com.zalvilix.purplle.model.paymentoptions.PurpllePaymentOptions;

import java.util.List;

public final class PaymentMethodClickListener11 implements View.OnClickListener {
    private final PaymentOptionsAdapter adapter;
    private final PaymentMethods paymentMethod;
    private final PaymentOptionsAdapter.PaymentViewHolder holder;

    public PaymentMethodClickListener11(PaymentMethods paymentMethod, PaymentOptionsAdapter.PaymentViewHolder holder, PaymentOptionsAdapter adapter) {
        this.adapter = adapter;
        this.paymentMethod = paymentMethod;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        PaymentOptionsAdapter optionsAdapter = this.adapter;
        // An isDisable of 0 means enabled; any other value takes the toast branch.
        if (this.paymentMethod.getIsDisable() == 0) {
            List<PurpllePaymentOptions> paymentOptions = optionsAdapter.paymentOptions;
            RecyclerView.ViewHolder viewHolder = this.holder;
            // NO_POSITION means the row is no longer bound to an item, such as during removal, so
            // the click is dropped before the list is indexed.
            if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
            PurpllePaymentOptions options = paymentOptions.get(viewHolder.getAdapterPosition());
            options.setSelected(!options.isSelected());
            optionsAdapter.isOptionSelected = options.isSelected();
            optionsAdapter.listener.onViewClick(v, viewHolder.getAdapterPosition(), options);
            optionsAdapter.notifyDataSetChanged();
            return;
        }
        if (this.paymentMethod.getDisableMessage() != null) {
            Toast.makeText(optionsAdapter.context, this.paymentMethod.getDisableMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
