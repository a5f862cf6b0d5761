package com.zalvilix.purplle.activity;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purpllebase.PurplleApplication;

import app.model2.ProductDetails2;

import java.util.ArrayList;

/**
 * Sends a "feature_impression" listing event for one product detail slider, using the lists
 * exactly as passed in.
 */
public final class ProductFeatureImpressionTask implements Runnable {

    public final ProductDetailScrollListener featureSectionScrollListener;
    public final ArrayList ids;
    public final ArrayList positions;
    public final ArrayList prices;
    public final ArrayList offerPrices;
    public final ArrayList categories;
    public final String sliderName;

    public ProductFeatureImpressionTask(ProductDetailScrollListener featureSectionScrollListener, ArrayList ids, ArrayList positions, ArrayList prices, ArrayList offerPrices, ArrayList categories, String sliderName) {
        this.featureSectionScrollListener = featureSectionScrollListener;
        this.ids = ids;
        this.positions = positions;
        this.prices = prices;
        this.offerPrices = offerPrices;
        this.categories = categories;
        this.sliderName = sliderName;
    }

    @Override
    public final void run() {
        ProductDetailActivity activity = featureSectionScrollListener.activity;
        String pageName = activity.pageName;
        String pageId = activity.pageId;

        // listKey wins whenever it is non-null. fallbackKey is used only when listKey is null.
        String key = activity.listKey != null ? activity.listKey : activity.fallbackKey;

        // The lists are raw ArrayLists, so their element types are not checked here. They must
        // hold what newListingEvent expects.
        ProductDetails2 eventDetails = AnalyticsTracker.newListingEvent(
                ids,
                positions,
                prices,
                offerPrices,
                categories,
                "product_detail",
                pageName,
                pageId,
                key,
                sliderName,
                0, null, null);

        // The context passed is the application instance, not the activity.
        AnalyticsTracker.dispatchEvent(PurplleApplication.instance, eventDetails, "feature_impression");
    }
}
