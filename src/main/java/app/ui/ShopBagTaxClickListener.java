/*
 * Forwards a tap in a cart item row to the shop bag activity. It passes the position and the
 * item's tax text rather than the item itself.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.activity.ShopBagActivity;
import com.zalvilix.purplle.model.cart.CartItemList;

public final class ShopBagTaxClickListener implements View.OnClickListener {
   public final int position;
   public final CartItemList item;
   public final CartAdapter2 adapter;


   public ShopBagTaxClickListener(CartAdapter2 adapter, int position, CartItemList item) {
      this.adapter = adapter;
      this.position = position;
      this.item = item;
   }

   @Override
   public void onClick(View view) {
      ShopBagActivity activity = adapter.listener;
      String taxText = item.getTaxText();
      activity.onItemClick(view, position, taxText);
   }
}
