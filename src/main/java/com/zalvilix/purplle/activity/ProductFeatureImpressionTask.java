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
        // As the page's own feature impression sends them: the product id as the page value and
        // the page title as the page name.
        String pageName = activity.productId;
        String pageId = activity.pageTitle;

        // The product-info experiment id wins whenever it is non-null; the page's experiment id is
        // used only when it is null.
        String key = activity.getProductInfoExperimentId() != null ? activity.getProductInfoExperimentId() : activity.experimentalId;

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
