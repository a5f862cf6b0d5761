/*
 * Keeps one address and its row holder from bind time, so a click passes both to the adapter's
 * address selection along with the clicked view.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purpllebase.model.common.user.Address;

public final class AddressClickListener4 implements View.OnClickListener {
    public final AddressAdapter owner;
    public final Address address;
    public final AddressAdapter.AddressViewHolder holder;

    public AddressClickListener4(AddressAdapter owner, Address address, AddressAdapter.AddressViewHolder holder) {
        this.owner = owner;
        this.address = address;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The address is the one captured when the listener was built. It is not read again from
        // the holder's current position.
        owner.selectAddress(address, view, holder);
    }
}
