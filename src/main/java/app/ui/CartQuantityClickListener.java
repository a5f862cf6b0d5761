/*
 * Makes the quantity rows behave as a single choice. A click clears every selection, marks the
 * clicked row, redraws the list and then hands the chosen quantity to the adapter's dialog.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.cart.CartQuantityModel;

/**
 * Click listener for cart quantity adapter
 */

public final class CartQuantityClickListener implements View.OnClickListener {
   public final CartQuantityAdapter adapter;
   public final int position;

   public CartQuantityClickListener(CartQuantityAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onClick(View v) {
      // Clearing every flag before setting one leaves at most one quantity selected after any
      // click.
      for (CartQuantityModel model : adapter.quantities) {
         model.setSelected(false);
      }

      adapter.quantities.get(position).setSelected(true);
      adapter.notifyDataSetChanged();
      adapter.dialog.applySelectedQuantity(adapter.quantities.get((position)));
   }
}
