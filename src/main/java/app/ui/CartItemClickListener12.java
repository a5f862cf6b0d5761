/*
 * Forwards a click on a cart row to the shop bag activity held by the adapter, passing the row
 * position and the item's small cart text so the activity can respond to that entry.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.activity.ShopBagActivity;
import com.zalvilix.purplle.model.cart.CartItemList;

public final class CartItemClickListener12 implements View.OnClickListener {
    public final CartAdapter2 host;
    public final int position;
    public final CartItemList cartItem;

    public CartItemClickListener12(CartAdapter2 host, int position, CartItemList cartItem) {
        this.host = host;
        this.position = position;
        this.cartItem = cartItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The activity is read from the host when the click happens, not when the listener is
        // built, so a listener created earlier still reaches whatever the adapter holds at click
        // time.
        ShopBagActivity shopBagActivity = this.host.listener;
        shopBagActivity.onItemClick(view, this.position, this.cartItem.getSmallCartText());
    }
}
