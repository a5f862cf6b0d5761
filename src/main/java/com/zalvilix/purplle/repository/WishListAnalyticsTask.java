/*
 * Reacts to a finished wish-list call on a background thread: on a successful add it marks the
 * item saved in CartManager, sets the added message and sends two add_to_wishlist events, one
 * through AnalyticsTracker and one through EventDataBuilder. On a successful removal it clears the
 * saved item and sets the removed message without analytics. Page type, value and title come from
 * the shared PurplleApplication instance at run time. The resource is always posted to
 * wishlistItemResult, whatever happened.
 */
package com.zalvilix.purplle.repository;

import androidx.lifecycle.MutableLiveData;

import app.core2.CartManager;
import app.model2.ProductDetails2;

import com.zalvilix.analytics.AnalyticsTracker;
import analytics2.EventDataBuilder;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.ShopActivity;
import com.zalvilix.purplle.model.ListPopupMenuItem;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.user.WishListResponse;
import com.zalvilix.purpllebase.PurplleApplication;

/**
 * Background runnable that updates the saved-items cache and fires the wish-list
 * analytics for an add or remove, then posts the resource.
 */
public final class WishListAnalyticsTask implements Runnable {

    public final Resource resource;
    public final ListPopupMenuItem popupMenuItem;
    /**
     * Used only to read localized message strings for the added and removed notices.
     */
    public final ShopActivity context;
    public final boolean isRecommendation;
    /**
     * Index of the first product in the listing; non-recommendation positions are reported
     * relative to it.
     */
    public final int position;
    public final String sourceName;
    public final String productId;
    public final int listingItemPosition;
    public final MutableLiveData wishlistItemResult;

    public WishListAnalyticsTask(Resource resource, ListPopupMenuItem popupMenuItem, ShopActivity context, boolean isRecommendation, int position, String sourceName, String productId, int listingItemPosition, MutableLiveData wishlistItemResult) {
        this.resource = resource;
        this.popupMenuItem = popupMenuItem;
        this.context = context;
        this.isRecommendation = isRecommendation;
        this.position = position;
        this.sourceName = sourceName;
        this.productId = productId;
        this.listingItemPosition = listingItemPosition;
        this.wishlistItemResult = wishlistItemResult;
    }

    @Override
    public final void run() {
        if (resource != null) {
            // Status and action are compared case-insensitively against string resources; a
            // non-success status posts the resource unchanged with no cache or message update.
            if (resource.data != null && ((WishListResponse) resource.data).getStatus().equalsIgnoreCase(PurplleApplication.appContext.getString(R.string.success))) {
                // Any action other than the add string is treated as a removal.
                boolean actionAdd = ((WishListResponse) resource.data).getAction().equalsIgnoreCase(PurplleApplication.appContext.getString(R.string.add));
                if (actionAdd) {
                    CartManager.getInstance().saveForLater(popupMenuItem.getItemId());
                    ((WishListResponse) resource.data).setMessageString(context.getString(R.string.added_wish_list));
                    PurplleApplication application = PurplleApplication.instance;
                    String pageType = application.currentPageType;
                    String pageTypeValue = application.currentPageTypeValue;
                    String pageTitle = application.currentPageExtra;
                    String pageName = isRecommendation ? PurplleApplication.appContext.getString(R.string.recommendation) : PurplleApplication.appContext.getString(R.string.listing_item);
                    // recommendation positions are absolute, listing positions are relative to the first product
                    String listerPosition = isRecommendation ? String.valueOf(popupMenuItem.getItemposition() + 1) : String.valueOf(popupMenuItem.getItemposition() - position + 1);
                    ProductDetails2 productDetails = AnalyticsTracker.newBasicProductEvent(popupMenuItem.getItemId(), popupMenuItem.getName(), popupMenuItem.getItemCategory(),
                            pageType, pageTypeValue, pageTitle, sourceName,
                            isRecommendation ? "listing" : null,
                            ((WishListResponse) resource.data).getDataPricing());
                    // The first event carries "listing" as an extra field only for
                    // recommendations, and null otherwise.
                    AnalyticsTracker.dispatchEvent(PurplleApplication.appContext, productDetails, "add_to_wishlist");

                    productDetails = AnalyticsTracker.newPricedItemEventFromPricing(
                            pageType,
                            pageTypeValue,
                            pageTitle,
                            popupMenuItem.getItemId(),
                            pageName,
                            isRecommendation ? sourceName : PurplleApplication.appContext.getString(R.string.default_str),
                            String.valueOf(listerPosition), productId, listingItemPosition,
                            PurplleApplication.appContext.getString(R.string.default_str),
                            PurplleApplication.appContext.getString(R.string.page),
                            ((WishListResponse) resource.data).getDataPricing());
                    // Sent under the same event name as the AnalyticsTracker event above, with
                    // page name, lister position and listing item position added.
                    EventDataBuilder.trackEvent(PurplleApplication.appContext, "add_to_wishlist", productDetails);
                } else {
                    // Removal updates only the cache and the message; no analytics event is sent.
                    CartManager.getInstance().removeSaved(popupMenuItem.getItemId());
                    ((WishListResponse) resource.data).setMessageString(context.getString(R.string.remove_wish_list));
                }
            }

        }
        // Posted even when resource is null or the status is not success.
        wishlistItemResult.postValue(resource);
    }
}
