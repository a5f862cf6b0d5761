/*
 * Turns one cart row into view type 5 with its CymeVia cleared and redraws only that row. It then
 * marks the cart as not loaded and clears the tracked item ids.
 */
package com.zalvilix.purplle.activity;

import com.zalvilix.purplle.model.cart.CartItemList;

public final class ShopBagItemRefresher implements Runnable {
        public final CartItemList cartItem;
        public final int position;
        public final ShopBagActivity activity;

        public ShopBagItemRefresher(ShopBagActivity activity, CartItemList cartItem, int position) {
            this.activity = activity;
            this.cartItem = cartItem;
            this.position = position;
        }

        @Override
        public void run() {
            cartItem.setViewType(5);
            cartItem.setCymeVia(null);
            // position must still be this item's row in cartAdapter, or a different row is
            // redrawn.
            activity.cartAdapter.notifyItemChanged(position);
            activity.isCartLoaded = false;
            activity.trackedItemIds.clear();
        }
    }
