/*
 * Reacts to a payment-method choice inside one payment-options row. It records the chosen method
 * on the adapter and updates that row's position and selected flag. It shows the net-banking pay
 * button when the method qualifies, copies wallet state onto the activity, reports to the
 * adapter's callback and redraws the list.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.paymentoptions.PaymentMethods;
import com.zalvilix.purplle.wallet.PaymentActivity;
import com.zalvilix.purpllebase.util.ItemClickListener;

public final class PaymentMethodClickListener8 implements ItemClickListener {
    public final PaymentOptionsAdapter.PaymentViewHolder holder;
    public final PaymentOptionsAdapter owner;

    public PaymentMethodClickListener8(PaymentOptionsAdapter owner, PaymentOptionsAdapter.PaymentViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        PaymentOptionsAdapter owner = this.owner;

        PaymentActivity activity = owner.activity;
        owner.selectedMethod = (PaymentMethods) data;

        PaymentOptionsAdapter.PaymentViewHolder holder = this.holder;
        int adapterPosition = holder.getAdapterPosition();
        // Nothing happens when the holder is detached (NO_POSITION) or its position lies past the
        // options list.
        if (adapterPosition != RecyclerView.NO_POSITION &&
                adapterPosition < owner.options.size()) {
            owner.options.get(adapterPosition).setPosition(position);
            // Example: a selected method whose name matches the otherBanks string, ignoring case,
            // hides the pay button and marks the row unselected, just as an unselected method
            // does.
            if (owner.selectedMethod.isSelected() &&
                    !owner.selectedMethod.getName().equalsIgnoreCase(activity.getString(R.string.otherBanks))) {
                holder.payButtonNetBanking.setVisibility(View.VISIBLE);
                owner.options.get(adapterPosition).setSelected(true);
            } else {
                holder.payButtonNetBanking.setVisibility(View.GONE);
                owner.options.get(adapterPosition).setSelected(false);
            }
            // The wallet values are set before the callback runs, so they are current while it
            // handles the choice.
            activity.isWalletUsed = owner.walletApplied;
            activity.usableWalletAmount = owner.walletUsableAmount;
            owner.callback.onItemClick(view, position, owner.options.get(adapterPosition));
            // A full redraw rebinds every row so each reflects its updated selected flag.
            owner.notifyDataSetChanged();
        }
    }
}
