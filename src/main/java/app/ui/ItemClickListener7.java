/*
 * Forwards a click on a listing item to the host adapter's eventListener, together with the
 * position and item captured when the listener was built.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.common.Items;

public final class ItemClickListener7 implements View.OnClickListener {
    public final ShopListingAdapter host;

    public final int position;

    public final Items item;

    public ItemClickListener7(ShopListingAdapter host, int position, Items item) {
        this.host = host;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        host.eventListener.onItemClick(v, position, item);
    }
}
