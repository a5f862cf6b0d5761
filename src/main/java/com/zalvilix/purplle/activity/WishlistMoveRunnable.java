package com.zalvilix.purplle.activity;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.model.common.AddItemResponse;
import com.zalvilix.purpllebase.model.common.DataPricing;
import com.zalvilix.purpllebase.views.CustomSnackbar;

import analytics2.EventDataBuilder;
import app.core2.CartManager;
import app.model2.ProductDetails2;

/**
 * Finishes moving a cart item to the wishlist once the add-item response arrives.
 */
public final class WishlistMoveRunnable implements Runnable {
    public final ShopBagActivity activity;
    public final AddItemResponse addItemResponse;
    public final int sourceType;
    public final String productName;
    public final String brandName;
    public final String categoryName;
    public final int wishListIndex;
    public final String productId;
    public final String listName;

    public WishlistMoveRunnable(ShopBagActivity activity, AddItemResponse addItemResponse, int sourceType, String productName, String brandName, String categoryName, int wishListIndex, String productId, String listName) {
        this.activity = activity;
        this.addItemResponse = addItemResponse;
        this.sourceType = sourceType;
        this.productName = productName;
        this.brandName = brandName;
        this.categoryName = categoryName;
        this.wishListIndex = wishListIndex;
        this.productId = productId;
        this.listName = listName;
    }

    @Override
    public final void run() {
        boolean shippingDialogShown = ShopBagActivity.isShippingDialogShown;
        AddItemResponse addItemResponse = this.addItemResponse;
        String type = addItemResponse.getType();
        ShopBagActivity shopBagActivity = this.activity;
        int wishListIndex = this.wishListIndex;
        // With a non-blank type and sourceType 0, only an undo snackbar showing that type appears.
        // The item stays in the cart and nothing is tracked.
        if (type != null && !addItemResponse.getType().trim().isEmpty() && this.sourceType == 0) {
            CustomSnackbar undoSnackbar = CustomSnackbar.createFor(0, shopBagActivity.rootLayout);
            undoSnackbar.setMessageText(addItemResponse.getType());
            undoSnackbar.setActionButton(shopBagActivity.getString(R.string.undo).toUpperCase(), new WishlistUndoClickListener(shopBagActivity, this.productName, this.brandName, this.categoryName, wishListIndex));
            undoSnackbar.show();
            return;
        }
        CustomSnackbar snackbar = CustomSnackbar.createFor(0, shopBagActivity.rootLayout);
        snackbar.setMessageText(shopBagActivity.getString(R.string.moved_to_wishlist_msg));
        snackbar.show();
        CartManager cartManager = shopBagActivity.appManager;
        String productId = this.productId;
        // The item is removed from the cart before being saved for later, so it never sits in both
        // at once.
        cartManager.removeFromCart(productId);
        shopBagActivity.appManager.saveForLater(productId);
        String category = shopBagActivity.getString(R.string.product);
        String productType = addItemResponse.getCartId();
        DataPricing dataPricing = addItemResponse.getDataPricing();
        ProductDetails2 product = AnalyticsTracker.newBasicProductEvent(productId, this.listName, category, "cart", productType, null, null, null, dataPricing);
        AnalyticsTracker.dispatchEvent(shopBagActivity.getApplicationContext(), product, "add_to_wishlist");
        String cartId = addItemResponse.getCartId();
        String listName2 = shopBagActivity.getString(R.string.default_str);
        String listPageName = shopBagActivity.getString(R.string.default_str);
        String promoLabel = shopBagActivity.getString(R.string.default_str);
        // The reported position is 1-based: index 0 is sent as "1".
        wishListIndex++;
        // The cart id is sent as the second argument here, as it is in the first event.
        ProductDetails2 product2 = AnalyticsTracker.newPricedItemEventFromPricing("cart", cartId, listName2, productId, listPageName, promoLabel, String.valueOf(wishListIndex), shopBagActivity.cartXId, 0, shopBagActivity.getString(R.string.default_str), shopBagActivity.getString(R.string.page), addItemResponse.getDataPricing());
        EventDataBuilder.trackEvent(shopBagActivity.getApplicationContext(), "add_to_wishlist", product2);
    }
}
