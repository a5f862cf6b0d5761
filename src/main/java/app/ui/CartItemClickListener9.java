/*
 * Forwards a click on one cart row to the listener held by the adapter, passing the row position
 * and cart item that were captured when this listener was built.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.cart.CartItemList;

public final class CartItemClickListener9 implements View.OnClickListener {
   public final CartAdapter2 adapter;
   public final int position;
   public final CartItemList cartItem;

   public CartItemClickListener9(CartAdapter2 adapter, int position, CartItemList cartItem) {
      this.adapter = adapter;
      this.position = position;
      this.cartItem = cartItem;
   }

   @Override
   public final void onClick(View view) {
      this.adapter.listener.onItemClick(view, this.position, this.cartItem);
   }
}
