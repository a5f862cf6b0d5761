package com.zalvilix.purplle.activity;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zalvilix.purplle.model.common.ListingItem;

import java.util.List;

/** Grid span size lookup — items of display type 0 or 1 take a single span,
 *  all other items take the full width of two spans. */
public final class ShopSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final ShopActivity activity;

    public ShopSpanSizeLookup(ShopActivity activity) {
        this.activity = activity;
    }

    @Override public int getSpanSize(int position) {
        // 2 fills the row only when the grid has two spans.
        return isCustomListing(position) ? 2 : 1;
    }

    /**
     * Returns true for listed items whose display type is neither 0 nor 1.
     */
    private boolean isCustomListing(int position) {
        ShopActivity a = activity;
        List<ListingItem> items = a.adapter.items;
        // A null list or a position past the end gets a single span instead of throwing.
        if (items == null || position >= items.size()) return false;
        int type = a.adapter.items.get(position).getDisplayType();
        return type != 0 && type != 1;
    }
}
