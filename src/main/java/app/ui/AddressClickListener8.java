/*
 * Forwards a click on an address row to the adapter's owner, with the holder's current adapter
 * position and the bound address.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purpllebase.model.common.user.Address;

public final class AddressClickListener8 implements View.OnClickListener {
    public final EstimatedDeliveryAdapter.AddressViewHolder holder;
    public final Address address;

    public AddressClickListener8(EstimatedDeliveryAdapter.AddressViewHolder adapter, Address address) {
        this.holder = adapter;
        this.address = address;
    }

    @Override
    public final void onClick(View view) {
        EstimatedDeliveryAdapter.AddressViewHolder holder = this.holder;
        // The position is read when the click happens, so it follows any moves since binding; it
        // is -1 if the holder is no longer in the adapter.
        holder.adapter.owner.onItemClick(view, holder.getAdapterPosition(), address);
    }
}
