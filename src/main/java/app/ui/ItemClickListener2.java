/*
 * Forwards a shop listing click to the adapter's event listener. It passes the position and item
 * fixed when the listener was created, not the row's current position.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.common.Items;

public final class ItemClickListener2 implements View.OnClickListener {
    public final ShopListingAdapter owner;
    public final int position;
    public final Items item;

    public ItemClickListener2(ShopListingAdapter owner, int position, Items item) {
        this.owner = owner;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        owner.eventListener.onItemClick(view, position, item);
    }
}
