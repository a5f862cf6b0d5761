/*
 * Handles a tap on a top-level payment option row. It first clears any method selected in the
 * row's inner list and hides the wallet info views, then reports the option to the adapter's
 * callback.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.paymentoptions.PaymentMethods;
import com.zalvilix.purplle.model.paymentoptions.PurpllePaymentOptions;

import java.util.List;

public final class PaymentOptionClickListener2 implements View.OnClickListener {

    public final PaymentOptionsAdapter adapter;
    public final PaymentOptionsAdapter.PaymentViewHolder holder;
    public final PurpllePaymentOptions paymentOptions;

    public PaymentOptionClickListener2(PurpllePaymentOptions paymentOptions, PaymentOptionsAdapter.PaymentViewHolder holder, PaymentOptionsAdapter adapter) {
        this.adapter = adapter;
        this.holder = holder;
        this.paymentOptions = paymentOptions;
    }

    @Override
    public void onClick(View view) {
        PaymentMethodsAdapter innerAdapter = holder.innerAdapter;
        // With no inner adapter nothing is cleared or hidden, and the callback still fires.
        if (innerAdapter != null) {
            List<PaymentMethods> items = innerAdapter.paymentMethods;
            if (items != null) {
                for (PaymentMethods item : items) {
                    item.setSelected(false);
                }
                // Both indices are reset to -1 along with each method's flag, so the inner list
                // redraws with nothing selected.
                innerAdapter.selectedPosition = -1;
                innerAdapter.selectedIndex = -1;
                innerAdapter.notifyDataSetChanged();
            }
            // The wallet views are hidden even when the inner list is null.
            holder.walletInfoLayout.setVisibility(View.GONE);
            holder.walletAppliedInfo.setVisibility(View.GONE);
        }
        // This runs after the clearing, so the callback sees the inner list already reset, and it
        // uses the holder's current adapter position.
        adapter.callback.onItemClick(view, holder.getAdapterPosition(), paymentOptions);
    }
}
