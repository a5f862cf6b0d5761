/*
 * Handles a tap on a payment option row. If the option has any methods or top methods, it flips
 * the selected flag of the option at the holder's current position and copies the adapter's wallet
 * state onto the payment activity. It then calls the adapter's callback and redraws the whole
 * list. Options with neither list ignore the tap.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.model.paymentoptions.PurpllePaymentOptions;
import com.zalvilix.purplle.wallet.PaymentActivity;

public final class PaymentOptionClickListener implements View.OnClickListener {

    public final PaymentOptionsAdapter adapter;
    public final PurpllePaymentOptions option;
    public final PaymentOptionsAdapter.PaymentViewHolder holder;

    public PaymentOptionClickListener(PurpllePaymentOptions purpllePaymentOptions, PaymentOptionsAdapter.PaymentViewHolder paymentViewHolder, PaymentOptionsAdapter paymentOptionsAdapter) {
        this.adapter = paymentOptionsAdapter;
        this.option = purpllePaymentOptions;
        this.holder = paymentViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Toggles the selection only for options that have payment methods
        PaymentOptionsAdapter adapter = this.adapter;
        PurpllePaymentOptions option = this.option;
        // A null list and an empty list both count as no methods. For example, empty methods with
        // one top method still lets the tap through.
        boolean hasMethods = option.getMethods() != null && !option.getMethods().isEmpty();
        boolean hasTopMethods = option.getTopMethods() != null && !option.getTopMethods().isEmpty();

        if (hasMethods || hasTopMethods) {
            RecyclerView.ViewHolder holder = this.holder;
            // NO_POSITION means the holder has no adapter position. The size check keeps the index inside
            // the options list as it is at click time.
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION && holder.getAdapterPosition() < adapter.options.size()) {
                // The option that gets toggled is read from adapter.options at the current
                // position, not the option captured at bind time.
                PurpllePaymentOptions selectedOption = adapter.options.get(holder.getAdapterPosition());
                selectedOption.setSelected(!selectedOption.isSelected());
                PaymentActivity activity = adapter.activity;
                boolean walletApplied = adapter.walletApplied;
                double walletUsableAmount = adapter.walletUsableAmount;
                // The wallet fields are written before the callback, so anything that reads them
                // from the activity during the callback sees the adapter's current values.
                activity.isWalletUsed = walletApplied;
                activity.usableWalletAmount = walletUsableAmount;
                adapter.callback.onItemClick(view, holder.getAdapterPosition(), selectedOption);
                // Every row is redrawn, not just the tapped one.
                adapter.notifyDataSetChanged();
            }
        }
    }
}
