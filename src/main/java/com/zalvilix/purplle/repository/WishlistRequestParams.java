package com.zalvilix.purplle.repository;

import android.app.Application;

/** The fields of one add-to-wishlist request, and the page they are sent from (read by WishListResultMapper). */
public final class WishlistRequestParams {
    public Application application;
    public String productId;
    public String variantId;
    public String skuId;
    public String sellerId;
    public String listName;
    public String source;
    public String pageCategory;
    public String pageType;
    public String categoryId;
    public String subCategoryName;
    public String categoryName;
    public String brandName;
    public String productCategory;
}
