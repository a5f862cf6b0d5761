/*
 * Click handler for an address row. It forwards the tap to the adapter's listener with the clicked
 * view, the holder's adapter position read at click time and the Address bound to this row.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purpllebase.model.common.user.Address;

public final class AddressClickListener5 implements View.OnClickListener {
    public final AddressAdapter2.AddressViewHolder holder;
    public final Address address;
    @Override
    public final void onClick(View view) {
        AddressAdapter2 addressAdapter = this.holder.adapter;
        holder.getAdapterPosition();
        // The position is read when the click happens, so it reflects any moves of the row since
        // it was bound.
        addressAdapter.listener.onItemClick(view, holder.getAdapterPosition(), address);
    }

    public AddressClickListener5(AddressAdapter2.AddressViewHolder addressViewHolder, Address address) {
        this.holder = addressViewHolder;
        this.address = address;
    }
}
