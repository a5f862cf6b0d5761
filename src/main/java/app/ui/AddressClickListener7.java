/*
 * Click handler for an address row that reaches through the view holder to its adapter's owner and
 * reports the click with the holder's position and the Address bound when the listener was made.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purpllebase.model.common.user.Address;

public final class AddressClickListener7
        implements View.OnClickListener {
    private final EstimatedDeliveryAdapter.AddressViewHolder holder;
    private final Address address;

    public AddressClickListener7(EstimatedDeliveryAdapter.AddressViewHolder addressViewHolder, Address address) {
        this.holder = addressViewHolder;
        this.address = address;
    }

    @Override
    public final void onClick(View view) {
        EstimatedDeliveryAdapter.AddressViewHolder addressViewHolder = this.holder;
        // The position is read at click time rather than at bind time, so it follows moves since
        // binding and is RecyclerView.NO_POSITION if the holder is no longer attached.
        addressViewHolder.adapter.owner.onItemClick(view, addressViewHolder.getAdapterPosition(), this.address);
    }
}
