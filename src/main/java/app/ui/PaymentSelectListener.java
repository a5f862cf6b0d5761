/*
 * Item click callback for the inner method list of one payment option row. On a valid row, it
 * clears the selected flag on every method in that list and refreshes the inner list. It then
 * stores an offset position on the option, copies the adapter's wallet state to the activity and
 * forwards the option to the adapter's callback.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.model.paymentoptions.PaymentMethods;
import com.zalvilix.purpllebase.util.ItemClickListener;

import java.util.ArrayList;

public final class PaymentSelectListener implements ItemClickListener {
    public final PaymentOptionsAdapter adapter;
    public final PaymentOptionsAdapter.PaymentViewHolder viewHolder;
    public final ArrayList methods;
    @Override
    public final void onItemClick(View view, int i, Object obj) {
        // The position is read at click time; NO_POSITION (detached row) or one past a shrunken list is
        // ignored.
        int adapterPosition = this.viewHolder.getAdapterPosition();
        if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition < this.adapter.options.size()) {
            // Every method in this row's list is deselected, so the row shows none selected after
            // the refresh.
            for (PaymentMethods paymentMethods : (ArrayList<PaymentMethods>) this.methods) {
                paymentMethods.setSelected(false);
            }
            this.viewHolder.innerAdapter.notifyDataSetChanged();
            // The position passed on is offset by the number of methods. For example, item 2 in a
            // list of 3 methods becomes 5, both on the option and in the callback.
            i += this.methods.size();
            this.adapter.options.get(adapterPosition).setPosition(i);
            // Wallet state is copied to the activity before the callback, so the callback sees the
            // current values.
            this.adapter.activity.isWalletUsed = this.adapter.walletApplied;
            this.adapter.activity.usableWalletAmount = this.adapter.walletUsableAmount;
            this.adapter.callback.onItemClick(view, i, this.adapter.options.get(adapterPosition));
        }
    }

    public PaymentSelectListener(PaymentOptionsAdapter paymentOptionsAdapter,  PaymentOptionsAdapter.PaymentViewHolder viewHolder, ArrayList arrayList) {
        this.adapter = paymentOptionsAdapter;
        this.viewHolder = viewHolder;
        this.methods = arrayList;
    }
}
