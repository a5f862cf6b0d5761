/*
 * Passes a tap on a payment alert row to the owning adapter's clickListener, along with the view,
 * the row's position at click time and the alert captured at bind time.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.paymentoptions.PaymentAlerts;

public final class PaymentAlertClickListener implements View.OnClickListener {

    public final PaymentAlertAdapter owner;
    public final PaymentAlertAdapter.PaymentAlertViewHolder holder;
    public final PaymentAlerts alert;

    public PaymentAlertClickListener(PaymentAlertAdapter owner, PaymentAlertAdapter.PaymentAlertViewHolder holder, PaymentAlerts alert) {
        this.owner = owner;
        this.holder = holder;
        this.alert = alert;
    }

    @Override
    public void onClick(View v) {
        owner.clickListener.onItemClick(v, holder.getAdapterPosition(), alert);
    }
}
