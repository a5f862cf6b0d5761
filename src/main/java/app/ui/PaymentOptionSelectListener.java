/*
 * Handles a choice inside one payment option's nested list. It clears the selection on the given
 * methods and records the chosen index on the option. It then copies the adapter's wallet state
 * into the PaymentActivity and hands the option to the adapter's callback.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.model.paymentoptions.PaymentMethods;
import com.zalvilix.purplle.wallet.PaymentActivity;
import com.zalvilix.purpllebase.util.ItemClickListener;

import java.util.ArrayList;

public final class PaymentOptionSelectListener implements ItemClickListener {
    public final PaymentOptionsAdapter owner;
    public final PaymentOptionsAdapter.PaymentViewHolder viewHolder;
    public final ArrayList selectedMethods;

    public PaymentOptionSelectListener(PaymentOptionsAdapter paymentOptionsAdapter, PaymentOptionsAdapter.PaymentViewHolder paymentViewHolder, ArrayList arrayList) {
        this.owner = paymentOptionsAdapter;
        this.viewHolder = paymentViewHolder;
        this.selectedMethods = arrayList;
    }

    @Override
    public final void onItemClick(View view, int i, Object obj) {
        PaymentOptionsAdapter adapter = this.owner;
        PaymentOptionsAdapter.PaymentViewHolder holder = this.viewHolder;
        // NO_POSITION means the holder has no adapter position. Such clicks, and positions past the end of
        // options, are ignored.
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition < adapter.options.size()) {
            // Every method in the shared list is deselected and the nested list is redrawn before
            // the new choice is stored.
            for (PaymentMethods methods : (ArrayList<PaymentMethods>) this.selectedMethods) {
                methods.setSelected(false);
            }
            holder.secondaryAdapter.notifyDataSetChanged();
            // i is the index inside the nested list, while adapterPosition picks the outer option.
            adapter.options.get(adapterPosition).setPosition(i);
            PaymentActivity activity = adapter.activity;
            // Wallet values are copied before the callback, so the activity already holds them
            // while the callback runs.
            activity.isWalletUsed = adapter.walletApplied;
            activity.usableWalletAmount = adapter.walletUsableAmount;
            adapter.callback.onItemClick(view, i, adapter.options.get(adapterPosition));
        }
    }
}
