/*
 * On a tap of a payment option, copies the adapter's wallet state onto the payment activity. It
 * then reports the click to the adapter's callback with the holder's current position and the
 * option captured at construction.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.paymentoptions.PurpllePaymentOptions;
import com.zalvilix.purplle.wallet.PaymentActivity;

public final class PaymentOptionClickListener5 implements View.OnClickListener {
    /** Outer adapter instance. */
    public final PaymentOptionsAdapter host;

    /** The ViewHolder whose position is reported on click. */
    public final PaymentOptionsAdapter.PaymentViewHolder holder;

    public final PurpllePaymentOptions options;

    /**
     * The arguments come as option, holder, adapter, the reverse of the field order.
     */
    public PaymentOptionClickListener5(PurpllePaymentOptions purpllePaymentOptions, PaymentOptionsAdapter.PaymentViewHolder paymentViewHolder, PaymentOptionsAdapter paymentOptionsAdapter) {
        this.host = paymentOptionsAdapter;
        this.holder = paymentViewHolder;
        this.options = purpllePaymentOptions;
    }

    @Override
    public final void onClick(View view) {
        PaymentOptionsAdapter paymentOptionsAdapter = this.host;
        PaymentActivity paymentActivity = paymentOptionsAdapter.activity;
        boolean walletApplied = paymentOptionsAdapter.walletApplied;
        double walletUsableAmount = paymentOptionsAdapter.walletUsableAmount;
        // The wallet flag and usable amount are copied before the callback runs. Whatever handles
        // the click therefore finds the activity's values matching the adapter's at that moment.
        paymentActivity.isWalletUsed = walletApplied;
        paymentActivity.usableWalletAmount = walletUsableAmount;
        paymentOptionsAdapter.callback.onItemClick(view, this.holder.getAdapterPosition(), this.options);
    }
}
