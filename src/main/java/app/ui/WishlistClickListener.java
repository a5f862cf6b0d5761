package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.common.MoreProductItem;

/**
 * Hands a tap on a more-products item's wishlist icon to the adapter's listener with the item.
 */
public final class WishlistClickListener implements View.OnClickListener {
    public final ProductDetailAdapter adapter;
    public final ProductDetailAdapter.ProductDetailViewHolder holder;
    public final int position;
    public final MoreProductItem product;

    public WishlistClickListener(ProductDetailAdapter adapter, ProductDetailAdapter.ProductDetailViewHolder holder, int position, MoreProductItem product) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(v, position, product);
    }
}
