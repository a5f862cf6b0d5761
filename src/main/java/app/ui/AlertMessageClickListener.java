/*
 * Forwards a tap on an alert row to the owner of the holder's adapter. It passes the clicked view,
 * the holder's adapter position and the alert message captured when the listener was built.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purpllebase.model.common.AlertMessage;

public final class AlertMessageClickListener implements View.OnClickListener {
    /** The ViewHolder whose adapter receives the click. */
    public final EstimatedDeliveryAdapter.AlertViewHolder holder;

    /**
     * Fixed at construction, so every click reports this same message.
     */
    public final AlertMessage alertMessage;

    public AlertMessageClickListener(EstimatedDeliveryAdapter.AlertViewHolder alertViewHolder, AlertMessage alertMessage) {
        this.holder = alertViewHolder;
        this.alertMessage = alertMessage;
    }

    @Override
    public final void onClick(View view) {
        EstimatedDeliveryAdapter.AlertViewHolder alertViewHolder = this.holder;
        // The adapter position is read at click time rather than at bind time, so it follows the
        // holder's current place in the list.
        alertViewHolder.adapter.owner.onItemClick(view, alertViewHolder.getAdapterPosition(), this.alertMessage);
    }
}
