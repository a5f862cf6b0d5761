package com.zalvilix.purplle.activity;

import com.zalvilix.analytics.AnalyticsTracker;

import app.model2.ProductDetails2;
import com.zalvilix.analytics.utils.EventDataValue;
import analytics2.EventDataBuilder;

/**
 * Sends an "interaction" event for the product detail page, using the label, action and other
 * values fixed at construction.
 */
public final class ProductDetailInteractionTask implements Runnable {

    public final ProductDetailActivity activity;
    public final String label;
    public final String action;
    public final String category;
    public final String source;
    public final String replacements;
    public final String count;

    public ProductDetailInteractionTask(ProductDetailActivity activity, String label, String action, String category, String source, String replacements, String count) {
        this.activity = activity;
        this.label = label;
        this.action = action;
        this.category = category;
        this.source = source;
        this.replacements = replacements;
        this.count = count;
    }

    @Override
    public final void run() {
        // The product id and title are read from the activity when this runs, not when it was created.
        // The last argument is the lower-cased string form of EventDataValue.PAGE.
        ProductDetails2 eventDetails = AnalyticsTracker.newShopHomeEvent("product_detail", activity.productId, activity.pageTitle, label, action, category, source, replacements, count, String.valueOf(EventDataValue.PAGE).toLowerCase());
        EventDataBuilder.trackEvent(activity.getApplicationContext(), "interaction", eventDetails);
    }
}
