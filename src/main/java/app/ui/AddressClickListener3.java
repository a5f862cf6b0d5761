/*
 * Click listener that captures an address and its row holder when created and, on click, hands
 * both plus the clicked view to the owning adapter's selectAddress.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purpllebase.model.common.user.Address;

/**
 * Forwards (address, view, holder) to the adapter's address selection.
 */
public final class AddressClickListener3 implements View.OnClickListener {
    public final AddressAdapter owner;
    public final Address address;
    public final AddressAdapter.AddressViewHolder holder;

    public AddressClickListener3(AddressAdapter owner, Address address, AddressAdapter.AddressViewHolder holder) {
        this.owner = owner;
        this.address = address;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The address passed on is the one bound when this listener was built, not one read back
        // from the holder.
        owner.selectAddress(address, view, holder);
    }
}
