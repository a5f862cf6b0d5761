/*
 * Forwards a tap on an address row to the adapter's listener with the view, the holder's current
 * adapter position and the Address that was captured when this row was bound.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purpllebase.model.common.user.Address;

public final class AddressSelectListener implements View.OnClickListener {
    public final AddressAdapter2.AddressViewHolder holder;
    public final Address address;
    @Override
    public final void onClick(View view) {
        this.holder.adapter.listener.onItemClick(view , this.holder.getAdapterPosition() , this.address);
    }

    public AddressSelectListener(AddressAdapter2.AddressViewHolder addressViewHolder, Address address) {
        this.holder = addressViewHolder;
        this.address = address;
    }
}
