/*
 * Sends one widget-impression analytics event for the out-of-stock products attached to a listing
 * item. The Items argument is only cast, and the Integer is only null-checked. The callbacks,
 * position and item come from the shared ListingOosProvider, and the callbacks are cast to
 * ShopActivity. For up to four products, the code fills parallel lists of ids, 1-based positions,
 * stock statuses, prices and other fields. Those lists, plus the activity's list type, id, title,
 * experiment id and page number, form a single AnalyticsTracker event. Each processed product in
 * the activity's adapter list is also flagged as having fired its impression.
 */
package app.common;

import app.fentanor.OosWidgetCallbacks;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.activity.ShopActivity;
import com.zalvilix.purplle.model.common.Items;
import com.zalvilix.purplle.model.common.ListingItem;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OosImpressionCallback implements Function2 {
    public final ListingOosProvider listingState;

    public OosImpressionCallback(ListingOosProvider provider) {
        this.listingState = provider;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Items items = (Items) p1;
        ((Integer) p2).getClass();
        ListingOosProvider provider = this.listingState;
        OosWidgetCallbacks callbacks = provider.callbacks;
        if (callbacks != null) {
            int position = provider.position;
            ListingItem item = provider.item;
            // The callbacks object must be a ShopActivity. Any other implementation throws
            // ClassCastException here, outside the try block.
            ShopActivity activity = (ShopActivity) callbacks;
            // These nine lists are parallel: index k of each list describes the same product, in
            // list order.
            ArrayList ids = new ArrayList();
            ArrayList positions = new ArrayList();
            ArrayList stockStatuses = new ArrayList();
            ArrayList prices = new ArrayList();
            ArrayList offerPrices = new ArrayList();
            ArrayList ourPrices = new ArrayList();
            ArrayList thirdPartyParams = new ArrayList();
            ArrayList highMatches = new ArrayList();
            ArrayList bucketTypes = new ArrayList();
            // No event is sent when the item is null, or when its out-of-stock list is null or
            // empty.
            if (item != null && item.getOosProducts() != null && !item.getOosProducts().isEmpty()) {
                try {
                    // Impressions are reported for at most the first four out-of-stock products.
                    int count = Math.min(item.getOosProducts().size(), 4);
                    // After the loop, widgetId holds the widget id of the last product processed.
                    int i = 0;
                    String widgetId = "";
                    while (i < count) {
                        ((ListingItem) activity.adapter.listingItems.get(position).getOosProducts().get(i)).setImpressionFired(true);
                        Items product = (Items) item.getOosProducts().get(i);
                        String id = product.getId();
                        String stockStatus = product.getStockStatus();
                        String offerPrice = product.getDataPricing().getOfferPrice();
                        ids.add(id);
                        // i is increased before it is added, so positions start at 1. With six
                        // products, the positions sent are 1, 2, 3 and 4.
                        i++;
                        positions.add(Integer.valueOf(i));
                        // A null or empty stock status is reported as "1".
                        if (stockStatus == null || stockStatus.isEmpty()) {
                            stockStatus = "1";
                        }
                        stockStatuses.add(stockStatus);
                        prices.add(product.getDataPricing().getPrice());
                        offerPrices.add(product.getDataPricing().getOfferPrice());
                        // ourPrices gets the offer price, and falls back to the product's ourPrice
                        // only when the offer price is null or blank. For example, an offer price
                        // of " " sends ourPrice here, while offerPrices still receives the raw "
                        // ".
                        if (offerPrice == null || offerPrice.trim().isEmpty()) {
                            offerPrice = product.getDataPricing().getOurPrice();
                        }
                        ourPrices.add(offerPrice);
                        if (product.getThirdPartyEventParams() != null) {
                            thirdPartyParams.add(product.getThirdPartyEventParams().toString());
                        } else {
                            thirdPartyParams.add("");
                        }
                        highMatches.add(product.getIsHighMatch());
                        bucketTypes.add(product.getBucketType());
                        widgetId = product.getWidgetId();
                    }
                    AnalyticsTracker.dispatchEvent(activity.getApplicationContext(),
                            AnalyticsTracker.newItemEventWithLists("listing_" + activity.listType, activity.typeId, activity.listTitle, ids, positions, widgetId,
                            activity.experimentalId, stockStatuses, prices, offerPrices, ourPrices, activity.pageNumber, thirdPartyParams, highMatches, bucketTypes),
                            "widget_impression");
                } catch (Exception exception) {
                    // Any exception inside the try abandons the event, for example a null pricing
                    // object. The message is read and dropped, so nothing propagates to the
                    // caller.
                    exception.getMessage();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
