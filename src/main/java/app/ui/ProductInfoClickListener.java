/*
 * Forwards a tap on a product info entry to the adapter's listener; the position argument is
 * always 0, so receivers tell entries apart by the product object passed with it.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.ItemDetail.ProductInfoItem;

public final class ProductInfoClickListener implements View.OnClickListener {
    public final ProductInfoAdapter2 adapter;
    public final ProductInfoItem product;

    public ProductInfoClickListener(ProductInfoAdapter2 productInfoAdapter2, ProductInfoItem productInfoItem) {
        this.adapter = productInfoAdapter2;
        this.product = productInfoItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.adapter.listener.onItemClick(view, 0, this.product);
    }
}
