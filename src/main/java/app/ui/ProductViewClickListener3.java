/*
 * Forwards a product tap to ShopListingAdapter.onItemClick with the holder, the position fixed
 * when the listener was created, true, and the labels product_view and default.
 */
package app.ui;

import android.view.View;

/**
 * Listens to clicks on the product view
 */
public final class ProductViewClickListener3 implements View.OnClickListener {

    public final ShopListingAdapter presenter;
    public final int position;
    public final ShopListingAdapter.ListingViewHolder holder;

    public ProductViewClickListener3(ShopListingAdapter presenter, int position, ShopListingAdapter.ListingViewHolder holder) {
        this.presenter = presenter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        presenter.onItemClick(position, holder, true, "product_view", "default");
    }
}
