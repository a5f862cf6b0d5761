/*
 * Sends one listing-impression analytics event for the product detail page. The event is built
 * from index-aligned lists of tile data plus page fields read from the activity. Page id, title,
 * experiment id and page number are read when run executes, not when the task is built. The tag
 * list is attached to the event before dispatch.
 */
package com.zalvilix.purplle.activity;

import java.util.ArrayList;

import app.model2.ProductDetails2;
import com.zalvilix.analytics.AnalyticsTracker;

public final class ProductDetailImpressionTask implements Runnable {
    public final ArrayList displayTypes;
    public final ArrayList entityIds;
    public final ArrayList entityTypes;
    public final ArrayList extraData;
    public final ArrayList featureTypes;
    public final ArrayList featureValues;
    public final ArrayList impressionFlags;
    public final ArrayList positions;
    public final ProductDetailScrollListener productDetailHolder;
    public final String screenName;

    /**
     * The list references are stored as given, so changes made to them before run executes are
     * included in the event.
     */
    public ProductDetailImpressionTask(ProductDetailScrollListener productDetailScrollListener, ArrayList entityTypes, ArrayList entityIds, ArrayList featureTypes, ArrayList featureValues, ArrayList positions, ArrayList displayTypes, String screenName, ArrayList impressionFlags, ArrayList extraData) {
        this.productDetailHolder = productDetailScrollListener;
        this.entityTypes = entityTypes;
        this.entityIds = entityIds;
        this.featureTypes = featureTypes;
        this.featureValues = featureValues;
        this.positions = positions;
        this.displayTypes = displayTypes;
        this.screenName = screenName;
        this.impressionFlags = impressionFlags;
        this.extraData = extraData;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ProductDetailActivity productDetailActivity = this.productDetailHolder.activity;
        String pageTypeValue = productDetailActivity.productId;
        String pageTitle = productDetailActivity.pageTitle;
        String experimentalId = productDetailActivity.experimentalId;
        int i = productDetailActivity.pageNumber;
        // "product_detail" is passed as the page type and the activity's productId as its value.
        ProductDetails2 newScrollListingEvent = AnalyticsTracker.newScrollListingEvent("product_detail", pageTypeValue, pageTitle, this.entityTypes, this.entityIds, this.featureTypes, this.featureValues, this.positions, this.displayTypes, experimentalId, i, this.screenName, this.impressionFlags);
        // extraData (the tiles' tags) is not a parameter of newScrollListingEvent, so it is set on the event
        // afterwards and must come before dispatch.
        newScrollListingEvent.targetEntityTags = this.extraData;
        AnalyticsTracker.dispatchEvent(productDetailActivity.getApplicationContext(), newScrollListingEvent, "listing_impression");
    }
}
