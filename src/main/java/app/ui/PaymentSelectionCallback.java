/*
 * Receives a payment method chosen in a nested list and copies the choice into the outer
 * PaymentOptionsAdapter's option at this holder's position. It records the inner position and
 * selected flag, pushes wallet state into the activity, forwards the option to the adapter
 * callback, then redraws.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.model.paymentoptions.PaymentMethods;
import com.zalvilix.purplle.wallet.PaymentActivity;
import com.zalvilix.purpllebase.util.ItemClickListener;

public final class PaymentSelectionCallback
        implements ItemClickListener {
    private final PaymentOptionsAdapter adapter;
    private final PaymentOptionsAdapter.PaymentViewHolder holder;

    public PaymentSelectionCallback(PaymentOptionsAdapter adapter, PaymentOptionsAdapter.PaymentViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onItemClick(View view, int position, Object obj) {
        PaymentOptionsAdapter paymentOptionsAdapter = adapter;
        // Set before the bounds check, so it changes even when the rest is skipped. obj must be a
        // non-null PaymentMethods, because it is cast and then queried with isSelected.
        paymentOptionsAdapter.selectedMethod = (PaymentMethods) obj;
        int adapterPosition = holder.getAdapterPosition();
        // NO_POSITION means the holder has no adapter position. A position past the end means
        // the list has shrunk. In both cases options and the callback are left untouched.
        if (adapterPosition == RecyclerView.NO_POSITION || adapterPosition >= paymentOptionsAdapter.options.size()) {
            return;
        }
        // position is the index within the nested list, while adapterPosition picks the outer
        // option.
        paymentOptionsAdapter.options.get(adapterPosition).setPosition(position);
        if (paymentOptionsAdapter.selectedMethod.isSelected()) {
            paymentOptionsAdapter.options.get(adapterPosition).setSelected(true);
        } else {
            paymentOptionsAdapter.options.get(adapterPosition).setSelected(false);
        }
        PaymentActivity paymentActivity = paymentOptionsAdapter.activity;
        boolean walletApplied = paymentOptionsAdapter.walletApplied;
        double walletUsableAmount = paymentOptionsAdapter.walletUsableAmount;
        // Copied before the callback runs, so anything the callback reads from the activity
        // already matches the adapter's wallet values.
        paymentActivity.isWalletUsed = walletApplied;
        paymentActivity.usableWalletAmount = walletUsableAmount;
        paymentOptionsAdapter.callback.onItemClick(view, position, paymentOptionsAdapter.options.get(adapterPosition));
        // The redraw comes after the callback, so every row shows the updated selected flags.
        paymentOptionsAdapter.notifyDataSetChanged();
    }
}
