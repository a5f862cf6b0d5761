/*
 * Sends a feature_impression for the listing items on screen whenever scrolling stops. The visible
 * range from the LinearLayoutManager is passed, with the item list and five shared result lists,
 * to ShopActivity.collectFilterImpressions. The event is built from those lists plus listing
 * fields read from the activity at that moment.
 */
package com.zalvilix.purplle.activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the items visible when scrolling stops and sends the listing feature impression.
 */
public final class ShopScrollTracker extends RecyclerView.OnScrollListener {
    public final ShopActivity activity;
    public final LinearLayoutManager layoutManager;
    /**
     * The five lists are held by reference and handed to the same call on every idle state, so
     * whatever they contain at that time is what gets sent.
     */
    public final List items;
    public final ArrayList productIds;
    public final ArrayList mrps;
    public final ArrayList ourPrices;
    public final ArrayList offerPrices;
    public final ArrayList categories;

    public ShopScrollTracker(ShopActivity activity, LinearLayoutManager layoutManager, ArrayList items,
                      ArrayList productIds, ArrayList mrps, ArrayList ourPrices, ArrayList offerPrices, ArrayList categories) {
        this.activity = activity;
        this.layoutManager = layoutManager;
        this.items = items;
        this.productIds = productIds;
        this.mrps = mrps;
        this.ourPrices = ourPrices;
        this.offerPrices = offerPrices;
        this.categories = categories;
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            LinearLayoutManager layoutManager = this.layoutManager;
            // Both positions include partly visible rows and are NO_POSITION (-1) when the list
            // has no items.
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            ShopActivity.collectFilterImpressions(firstVisibleItemPosition, lastVisibleItemPosition, this.items, this.productIds, this.mrps, this.ourPrices, this.offerPrices, this.categories);
            // No event is sent while mrps is empty after collection. The event name is listing_
            // followed by listType, so a listType of brand gives listing_brand.
            if (!this.mrps.isEmpty()) {
                AnalyticsTracker.dispatchEvent(this.activity.getApplicationContext(),
                        AnalyticsTracker.newListingEvent(
                                this.productIds,
                                this.mrps,
                                this.ourPrices,
                                this.offerPrices,
                                this.categories,
                                "listing_" + this.activity.listType,
                                this.activity.typeId,
                                this.activity.listTitle,
                                this.activity.experimentalId,
                                null,
                                this.activity.pageNumber,
                                null,
                                null),
                        "feature_impression");
            }
        }
    }
}
