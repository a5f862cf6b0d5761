/*
 * Builds and sends one widget impression event for favourites list rows in the inclusive range
 * from startPosition to endPosition. A row counts when it exists in items, its display type is not
 * 1, its view holder is laid out, its root is more than 80% visible and no impression was sent for
 * it before. The runnable marks each counted row as sent, so it is reported at most once.
 */
package com.zalvilix.purplle.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.common.Items;
import com.zalvilix.purpllebase.helper.PercentVisibleLayout;

import java.util.ArrayList;

import app.model2.ProductDetails2;

public final class ProductImpressionRunnable implements Runnable {
    public final FavoriteProductFragment fragment;
    /**
     * Both ends are adapter positions and are included in the scan.
     */
    public final int startPosition, endPosition;

    public ProductImpressionRunnable(FavoriteProductFragment fragment, int startPosition, int endPosition) {
        this.fragment = fragment;
        this.startPosition = startPosition;
        this.endPosition = endPosition; }

    @Override public final void run() {
        ArrayList<String> productIds = new ArrayList<>();
        ArrayList<Integer> productPositions = new ArrayList<>();
        ArrayList<String> availability = new ArrayList<>();
        ArrayList<String> widgetTypes = new ArrayList<>(), productPrices = new ArrayList<>(),
                productOurPrices = new ArrayList<>(), productOfferPrices = new ArrayList<>();
        ArrayList<String> thirdPartyParams = new ArrayList<>();
        FavoriteProductFragment fragment = this.fragment;
        int screenPosition;
        for (int i = startPosition; i <= endPosition; i++) {
            screenPosition = i;
            // Positions past the end of items are skipped, so a range larger than the current data
            // does no harm.
            if (screenPosition < fragment.items.size()) {
                Items item = fragment.items.get(screenPosition);
                if (item.getDisplayType() != 1) {
                    // The holder is null for positions that are not laid out on screen, and such
                    // rows are not counted.
                    RecyclerView.ViewHolder holder = fragment.itemList.findViewHolderForAdapterPosition(screenPosition);
                    // Only items that are more than 80% visible count as an impression
                    if (holder != null && ((PercentVisibleLayout) holder.itemView.findViewById(R.id.product_wish_list_root))
                            .visiblePercent() > 80 && !item.isImpressionSent()) {
                        // Marking the item before adding it means later runs over the same
                        // position skip it.
                        item.setImpressionSent(true);
                        // The seven lists are filled together, so index k in each one describes
                        // the same product.
                        productIds.add(item.getId());
                        productPrices.add(item.getDataPricing().getPrice());
                        productOurPrices.add(item.getDataPricing().getOurPrice());
                        productOfferPrices.add(item.getDataPricing().getOfferPrice());
                        widgetTypes.add("default");
                        // Positions are sent 1-based, so adapter position 0 is reported as 1.
                        productPositions.add(i + 1);
                        // A missing stock status is sent as "0".
                        availability.add(item.getStockStatus() != null ? item.getStockStatus() : "0");
                        if (item.getThirdPartyEventParams() != null) {
                            thirdPartyParams.add(item.getThirdPartyEventParams().toString());
                        } else {
                            // An empty string is added when there are no third-party parameters,
                            // which keeps this list the same length as the others.
                            thirdPartyParams.add("");
                        }
                    }
                }
            }
        }
        // No event is sent when no row in the range qualified. The current page number goes with
        // the event.
        if (!productIds.isEmpty()) {
            ProductDetails2 widgetImpressionEvent = AnalyticsTracker.newItemEventWithStringLists(fragment.pageType, "default",
                    "", productIds, productPositions, fragment.widgetId, fragment.experimentalId, availability,
                    productPrices, productOurPrices, productOfferPrices,
                    "scroll", "listing", fragment.page, null, null, thirdPartyParams);
            AnalyticsTracker.dispatchEvent(fragment.context.getApplicationContext(), widgetImpressionEvent, "widget_impression");
        }
    }
}
