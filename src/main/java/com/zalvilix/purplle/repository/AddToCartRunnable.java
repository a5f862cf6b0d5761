/*
 * Runs after an add-to-cart call returns and posts the call's resource to resultLiveData whatever
 * the outcome. When the response is non-null and its status matches the success string, it first
 * stores the returned cart count in preferences, registers the item with CartManager and sends two
 * add_to_cart analytics events. Those events draw on the application's current page fields and on
 * location and position values chosen from the listing context and the item's feature type. All
 * inputs are fixed at construction; run copies them into locals, and only recoXId is reassigned
 * there.
 */
package com.zalvilix.purplle.repository;

import androidx.lifecycle.MutableLiveData;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ListPopupMenuItem;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.model.common.AddItemResponse;
import analytics2.EventDataBuilder;
import app.core2.CartManager;
import app.model2.ProductDetails2;
import app.prefs.AppPreferences2;

public final class AddToCartRunnable implements Runnable {
    public final Resource   resource;
    public final ListPopupMenuItem item;
    public final boolean    isListing;
    public final boolean    isFragment;
    /**
     * Subtracted from the item's one-based position only in the plain listing-item case; ignored
     * once isListing, isFragment or a recommendation feature type changes the position.
     */
    public final int        positionOffset;
    public final String     recoXId;
    public final String     widgetId;
    public final int        sourceType;
    /**
     * Receives the original resource unchanged; run uses postValue, which LiveData accepts from
     * any thread.
     */
    public final MutableLiveData resultLiveData;

    public AddToCartRunnable(Resource resource, ListPopupMenuItem item, boolean isListing, boolean isFragment, int positionOffset, String recoXId, String widgetId, int sourceType, MutableLiveData resultLiveData) {
        this.resource = resource;
        this.item = item;
        this.isListing = isListing;
        this.isFragment = isFragment;
        this.positionOffset = positionOffset;
        this.recoXId = recoXId;
        this.widgetId = widgetId;
        this.sourceType = sourceType;
        this.resultLiveData = resultLiveData;
    }

    @Override
    public final void run() {
        Resource resource  = this.resource;
        AddItemResponse response = (AddItemResponse) resource.data;  // java.lang.Object → AddItemResponse
        ListPopupMenuItem item =  this.item;
        boolean isListing = this.isListing;
        boolean isFragment = this.isFragment;
        int positionOffset = this.positionOffset;
        String recoXId = this.recoXId;
        String widgetId = this.widgetId;
        int sourceType = this.sourceType;

        if (response != null) {
            String status = response.getStatus();
            if (status.equalsIgnoreCase(PurplleApplication.appContext.getString(R.string.success))) {
                AppPreferences2 prefs = AppPreferences2.getInstance(PurplleApplication.appContext);
                // The count is stored as a string under the cart_count key.
                prefs.preferences.putString("cart_count", String.valueOf(response.getCount()));

                CartManager.getInstance().addToCart(item.getItemId());
                PurplleApplication app = PurplleApplication.instance;
                String page = app.currentPageType;
                String path = app.currentPageTypeValue;
                String screenName = app.currentPageExtra;
                String itemLocation = PurplleApplication.appContext.getString(R.string.default_str);
                String fromWhere = isListing ? "listing" : null;
                // Item positions are zero-based, so one is added. Example: position 4 with offset
                // 2 gives currentPosition 5 and reported position 3.
                int currentPosition = item.getItemposition() + 1;
                String itemSublocation = isFragment
                        ? PurplleApplication.appContext.getString(R.string.is_fragment)
                        : PurplleApplication.appContext.getString(R.string.page);
                String cartLocation = PurplleApplication.appContext.getString(R.string.listing_item);
                String position = String.valueOf(currentPosition - positionOffset);
                // In a listing or fragment, the location becomes the widget id and the position
                // drops the offset: position 4 is reported as 5.
                if (isListing || isFragment) {
                    cartLocation = PurplleApplication.appContext.getString(R.string.recommendation);
                    itemLocation = widgetId;
                    position = String.valueOf(item.getItemposition() + 1);
                }

                // A recommendation feature type overrides both earlier cases and also swaps
                // recoXId for the item's own value; the null check keeps the comparison from
                // running on a missing type.
                if (item.getFeatureType() != null && item.getFeatureType().equalsIgnoreCase(PurplleApplication.appContext.getString(R.string.recommendation))) {
                    cartLocation = item.getFeatureType();
                    itemLocation = item.getRecoWidgetId();
                    position = String.valueOf(item.getItemposition() + 1);
                    recoXId = item.getRecoXId();
                }

                // Uses the item's name, falls back to the pricing data's product name, and stays
                // empty when neither is available.
                String productNameForGTM = "";
                if (item.getName() != null && !item.getName().isEmpty()) {
                    productNameForGTM = item.getName();
                } else if (response.getDataPricing() != null) {
                    productNameForGTM = response.getDataPricing().getProductName();
                }
                // First event, sent through AnalyticsTracker, carries name, category, page fields
                // and fromWhere, which is null outside listings.
                ProductDetails2 productDetails = AnalyticsTracker.newProductEvent(
                        item.getItemId(),
                        productNameForGTM,
                        item.getItemCategory(),
                        page,
                        path,
                        screenName,
                        widgetId,
                        fromWhere,
                        response.getDataPricing(),
                        response.getCartId());
                AnalyticsTracker.dispatchEvent(PurplleApplication.appContext, productDetails,
                        "add_to_cart");

                // Second event, sent through EventDataBuilder, carries the location, sublocation,
                // position and recoXId resolved above.
                ProductDetails2 productDetails2 = AnalyticsTracker.newPricedItemEvent(
                        sourceType,
                        response.getDataPricing(),
                        page,
                        path,
                        screenName,
                        item.getItemId(),
                        cartLocation,
                        itemLocation,
                        position,
                        recoXId,
                        PurplleApplication.appContext.getString(R.string.default_str),
                        itemSublocation,
                        response.getCartId());

                EventDataBuilder.trackEvent(PurplleApplication.appContext,
                        "add_to_cart", productDetails2);
            }
        }

        // Reached after both the success and non-success branches, so observers get the resource
        // even when nothing was tracked.
        resultLiveData.postValue(resource);
    }
}
