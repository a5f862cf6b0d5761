/*
 * Forwards a tap on a shop listing row to the adapter's onItemClick with the position and holder
 * captured when the listener was made, plus true, "product_view" and "default".
 */
package app.ui;

import android.view.View;

public final class ProductViewClickListener2 implements View.OnClickListener {
    public final ShopListingAdapter owner;
    public final int position;
    public final ShopListingAdapter.ListingViewHolder holder;

    public ProductViewClickListener2(ShopListingAdapter owner, int position, ShopListingAdapter.ListingViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        owner.onItemClick(position, holder, true, "product_view", "default");
    }
}
