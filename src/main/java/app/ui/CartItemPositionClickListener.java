/*
 * Passes a click on a listing item to the adapter's event listener, with the position and Items
 * object captured at construction; neither is refreshed if the list changes later.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.common.Items;

public final class CartItemPositionClickListener implements View.OnClickListener {

    public final ShopListingAdapter owner;
    public final int position;
    public final Items item;

    public CartItemPositionClickListener(ShopListingAdapter owner, int position, Items item) {
        this.owner = owner;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View sender) {
        owner.eventListener.onItemClick(sender, this.position, this.item);
    }
}
