package com.zalvilix.purplle.activity;

import android.view.View;

/**
 * The undo of a cart item moved to the wishlist (WishlistMoveRunnable's snackbar): the product goes
 * back into the cart, one piece, at its former row. WishlistMoveRunnable hands over the product id,
 * name and category that CartItemAddObserver gave it (in its productName, brandName and categoryName).
 */
public final class WishlistUndoClickListener implements View.OnClickListener {
    public final ShopBagActivity activity;
    public final String productId;
    public final String productName;
    public final String categoryName;
    public final int position;

    public WishlistUndoClickListener(ShopBagActivity activity, String productId, String productName, String categoryName, int position) {
        this.activity = activity;
        this.productId = productId;
        this.productName = productName;
        this.categoryName = categoryName;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        activity.addToCart(position, productId, productName, "1", categoryName, null, null);
    }
}
