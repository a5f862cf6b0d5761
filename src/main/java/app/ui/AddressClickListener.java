/*
 * Reports a click on an estimated-delivery header to the adapter's owner, passing the clicked
 * view, the holder's current position and the address captured when the listener was created.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purpllebase.model.common.user.Address;

public final class AddressClickListener implements View.OnClickListener {
    public final EstimatedDeliveryAdapter.HeaderViewHolder holder;
    public final Address address;

    public AddressClickListener(EstimatedDeliveryAdapter.HeaderViewHolder holder, Address address) {
        this.holder = holder;
        this.address = address;
    }

    @Override
    public void onClick(View view) {
        EstimatedDeliveryAdapter outer = holder.adapter;
        outer.owner.onItemClick(view, holder.getAdapterPosition(), address);
    }
}
