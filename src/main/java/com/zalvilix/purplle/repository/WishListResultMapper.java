/*
 * Maps the current value of the wish-list request's live data to a fresh MutableLiveData: loading,
 * error and network error are reposted as new Resources, and success posts the WishListResponse. A
 * successful product add also sends add_to_wishlist twice: once through EventDataBuilder and then,
 * after refilling the same ProductDetails2, through AnalyticsTracker. Page, category, brand and
 * product details come from the WishlistRequestParams fields, prices and stock from the response's
 * pricing data. The live data is returned right after posting, so observers get the value
 * asynchronously.
 */
package com.zalvilix.purplle.repository;

import android.content.Context;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.user.WishListResponse;
import com.zalvilix.purpllebase.PurplleApplication;

import analytics2.EventDataBuilder;
import app.model2.ProductDetails2;
import app.model2.ProductOption;

import kotlin.jvm.functions.Function1;

/**
 * Maps the wish-list API result into a resource for the UI and fires the
 * add-to-wishlist analytics events when a product was added.
 */
public final class WishListResultMapper implements Function1 {
    /**
     * Supplies the application context for string lookups plus the page, category, brand and
     * product fields copied into the analytics event.
     */
    public final WishlistRequestParams repository;
    public final ApiRequestRepositoryD wishListRequest;

    public WishListResultMapper(WishlistRequestParams repository, ApiRequestRepositoryD wishListRequest) {
        this.repository = repository;
        this.wishListRequest = wishListRequest;
    }

    @Override
    public final Object invoke(Object o) {
        WishlistRequestParams repository = this.repository;
        LiveData resultLiveData = wishListRequest.liveData;
        Context context = repository.application;
        // The request's live data must already hold a Pair whose first element is a Resource; a
        // null value fails here.
        Resource resource = (Resource) ((Pair) resultLiveData.getValue()).first;
        MutableLiveData wishlistItemResult = new MutableLiveData<>();
        switch (resource.status) {
            case LOADING:
                wishlistItemResult.postValue(Resource.loading());
                return wishlistItemResult;
            case SUCCESS: {
                Object resultData = resource.data;
                // A success with null data posts nothing, so the returned live data stays empty.
                if (resultData != null) {
                    WishListResponse result1 = (WishListResponse) resultData;
                    // Only product adds send events; other types or actions still post the success
                    // result below.
                    if (result1.getType().equalsIgnoreCase(context.getString(R.string.product)) && result1.getAction().equalsIgnoreCase(context.getString(R.string.add))){
                        ProductDetails2 productDetails = new ProductDetails2();
                        ProductOption itemOption = new ProductOption();
                        itemOption.pageType = repository.pageType;
                        itemOption.pageTypeValue = repository.categoryId;
                        // The product id fills both the option's page name and, below, the event's
                        // product id.
                        String productId = itemOption.pageName = repository.productId;
                        itemOption.pageNumber = 0;
                        itemOption.eventViewType = repository.subCategoryName;
                        productDetails.pageData = itemOption;
                        productDetails.productId = productId;
                        productDetails.valueN = context.getString(R.string.item);
                        productDetails.payload = repository.categoryId;
                        productDetails.valueI = repository.categoryName;
                        productDetails.valueJ = context.getString(R.string.default_str);
                        productDetails.extra = String.valueOf(0);
                        productDetails.textJ = repository.brandName;
                        productDetails.textL = context.getString(R.string.default_str);
                        productDetails.primaryText = result1.getDataPricing().getMrp();
                        productDetails.tertiaryText = result1.getDataPricing().getOurPrice();
                        productDetails.senaryText = result1.getDataPricing().getOfferPrice();
                        productDetails.categoryName = result1.getDataPricing().getCategoryName();
                        productDetails.categoryId = result1.getDataPricing().getCategoryId();
                        productDetails.brandName = result1.getDataPricing().getBrandName();
                        productDetails.brandId = result1.getDataPricing().getBrandId();
                        productDetails.stockStatus = result1.getDataPricing().getStockStatus();
                        // This must run before the refill below, which mutates this same object:
                        // it overwrites categoryName and clears the affiliation slot (textL) and couponCode.
                        EventDataBuilder.trackEvent(PurplleApplication.appContext, "add_to_wishlist", productDetails);

                        // the same event object is refilled for the second tracker
                        productDetails.valueF = repository.categoryId;
                        // Product id and category id are assigned twice in this refill; the later
                        // values are the same as the earlier ones.
                        productDetails.productId = repository.productId;
                        productDetails.categoryName = repository.productCategory;
                        productDetails.categoryId = result1.getDataPricing().getCategoryId();
                        productDetails.brandName = result1.getDataPricing().getBrandName();
                        productDetails.brandId = result1.getDataPricing().getBrandId();
                        productDetails.pageType = repository.pageType;
                        productDetails.valueG = repository.categoryId;
                        productDetails.productId = repository.productId;
                        // Coupon code and the textL slot are cleared so the second tracker gets
                        // neither.
                        productDetails.couponCode = null;
                        productDetails.textL = null;
                        productDetails.stockStatus = result1.getDataPricing().getStockStatus();
                        productDetails.tertiaryText = result1.getDataPricing().getOurPrice();
                        productDetails.senaryText = result1.getDataPricing().getOfferPrice();
                        AnalyticsTracker.dispatchEvent(PurplleApplication.appContext, productDetails, "add_to_wishlist");
                    }
                    // Success is posted whether or not analytics were sent.
                    wishlistItemResult.postValue(Resource.success(result1));
                }
                break;
            }
            case ERROR:
                // The error's message, UI message, status code, module type and API response are
                // copied into a new error Resource.
                wishlistItemResult.postValue(Resource.error(resource.getMessage(), resource.getUiMessage(), resource.getStatusCode(),
                        resource.getModuleType(), resource.getApiResponse()));
                return wishlistItemResult;
            case NETWORK_ERROR:
                wishlistItemResult.postValue(Resource.networkError());
                return wishlistItemResult;
            // Any other status returns the live data without posting a value.
            default:
                break;
        }
        return wishlistItemResult;
    }
}
