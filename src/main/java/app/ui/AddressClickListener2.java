/*
 * Passes a tap on an address row to the adapter's selectAddress, with the address captured when
 * the listener was built, the tapped view and the row's holder; the listener keeps no state of its
 * own.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purpllebase.model.common.user.Address;

public final class AddressClickListener2 implements View.OnClickListener {
    public final AddressAdapter adapter;
    public final Address address;
    public final AddressAdapter.AddressViewHolder holder;

    public AddressClickListener2(AddressAdapter addressAdapter, Address address, AddressAdapter.AddressViewHolder addressViewHolder) {
        this.adapter = addressAdapter;
        this.address = address;
        this.holder = addressViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.adapter.selectAddress(this.address, view, this.holder);
    }
}
