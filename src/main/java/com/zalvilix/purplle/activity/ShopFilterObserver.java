/*
 * Applies the visual filter Resource to one row of ShopActivity's adapter. A usable result fills
 * the ListingItem and replaces it through the adapter; anything else in ordinals 0 or 1 hides the
 * row by giving it no_height_layout. Both branches first require a non-null, non-empty item list
 * with the position below its size.
 */
package com.zalvilix.purplle.activity;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.common.ListingItem;
import com.zalvilix.purplle.model.fentaNor.FentaNor;

/**
 * Observes the visual filter result for the listing item at {@code position} in
 * {@link ShopActivity}. Attaches the filters to the item, or collapses the item when there
 * are none or the request fails.
 */
public final class ShopFilterObserver implements Observer {

    public final ShopActivity activity;
    public final int position;

    public ShopFilterObserver(ShopActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onChanged(Object obj) {
        Resource<FentaNor> respn = (Resource<FentaNor>) obj;
        int pos = position;
        switch (respn.status.ordinal()) {
            case 0:
                if (activity.adapter != null && activity.adapter.items != null &&
                        !activity.adapter.items.isEmpty() && pos < activity.adapter.items.size()) {
                    // Usable means data with a non-empty filter list and a status that is null or
                    // anything other than "error"; e.g. status "error" with filters present still
                    // collapses the row.
                    if (respn.data != null && respn.data.getFilters() != null && !respn.data.getFilters().isEmpty()
                            && (respn.data.getStatus() == null || !respn.data.getStatus().equals("error"))) {
                        ListingItem item = activity.adapter.items.get(pos);
                        item.setSmartFilters(respn.data);
                        // The async-loaded flag is set together with the filters before
                        // replaceItem, so the replaced item carries the full result.
                        item.setAsyncResponseLoaded(true);
                        item.setFentaNorTitle(respn.data.getTitle());
                        activity.adapter.replaceItem(item, pos);
                    } else {
                        activity.adapter.items.get(pos).setDisplayType(R.layout.no_height_layout);
                        // notifyItemChanged makes the adapter re-bind the row with the new display
                        // type.
                        activity.adapter.notifyItemChanged(pos);
                    }
                }
                break;
            case 1:
                if (activity.adapter != null && activity.adapter.items != null &&
                        !activity.adapter.items.isEmpty() && pos < activity.adapter.items.size()) {
                    activity.adapter.items.get(pos).setDisplayType(R.layout.no_height_layout);
                    activity.adapter.notifyItemChanged(pos);
                }
                break;
            default:
                break;
        }
    }
}
