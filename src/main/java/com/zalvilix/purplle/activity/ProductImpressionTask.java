/*
 * Reports one feature-impression analytics event from the product detail screen as a Runnable.
 * run() wraps the product id, category and position into one-element lists. It builds a listing
 * event with AnalyticsTracker.newListingEvent, adding the screen's product id, title and
 * experiment id. It then sets textL to the position and dispatches the event as
 * "feature_impression".
 */
package com.zalvilix.purplle.activity;

import java.util.ArrayList;

import app.model2.ProductDetails2;

public final class ProductImpressionTask implements Runnable {
    public final ProductDetailActivity activity;
    public final String category;
    public final int position;
    public final String productId;
    public final String sourceName;

    public ProductImpressionTask(ProductDetailActivity productDetailActivity, String str, String str2, int i, String str3) {
        this.activity = productDetailActivity;
        this.productId = str;
        this.category = str2;
        this.position = i;
        this.sourceName = str3;
    }

    @Override
    public final void run() {
        ProductDetailActivity productDetailActivity = this.activity;
        String str = this.productId;
        String str2 = this.category;
        int i = this.position;
        String str3 = this.sourceName;
        int i2 = ProductDetailActivity.DEFAULT_INDEX;
        try {
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            ArrayList arrayList3 = new ArrayList();
            ArrayList arrayList4 = new ArrayList();
            ArrayList arrayList5 = new ArrayList();
            // The same product id fills three separate lists, each of size one, to match
            // newListingEvent's parallel-list parameters.
            arrayList.add(str);
            arrayList3.add(str);
            arrayList5.add(str);
            arrayList4.add(str2);
            arrayList2.add(Integer.valueOf(i));
            ProductDetails2 newListingEvent = com.zalvilix.analytics.AnalyticsTracker.newListingEvent(arrayList, arrayList3, arrayList5, arrayList4, arrayList2, "product_detail", productDetailActivity.productId, productDetailActivity.pageTitle, productDetailActivity.experimentalId, str3, 0, null, str3);
            // Example: position 3 gives textL "3".
            newListingEvent.textL = String.valueOf(i);
            com.zalvilix.analytics.AnalyticsTracker.dispatchEvent(productDetailActivity.getApplicationContext(), newListingEvent, "feature_impression");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
