/*
 * Reports a click on the add-address row to the owning adapter's listener, using the holder's
 * adapter position at click time and a null item.
 */
package app.ui;

import android.view.View;

public final class PositionClickListener2 implements View.OnClickListener {
   public final AddressAdapter2.AddAddressViewHolder holder;

   public PositionClickListener2(AddressAdapter2.AddAddressViewHolder holder) {
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      AddressAdapter2.AddAddressViewHolder address = this.holder;
      address.adapter.listener.onItemClick(view, address.getAdapterPosition(), null);
   }
}
