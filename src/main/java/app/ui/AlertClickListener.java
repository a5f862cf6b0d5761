/*
 * Forwards a tap on an alert row to the owning adapter's owner, passing the clicked view, the
 * holder's current adapter position and the alert message bound to that row.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purpllebase.model.common.AlertMessage;

public final class AlertClickListener implements View.OnClickListener {
    public final EstimatedDeliveryAdapter.AlertViewHolder holder;
    public final AlertMessage message;

    public AlertClickListener(EstimatedDeliveryAdapter.AlertViewHolder holder, AlertMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time, so it follows moves made since binding; it is
        // RecyclerView.NO_POSITION (-1) if the holder is no longer bound.
        holder.adapter.owner.onItemClick(v, holder.getAdapterPosition(), message);
    }
}
