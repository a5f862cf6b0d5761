/*
 * Fills one promotion slot in the shop listing once its load finishes. A success carrying a banner
 * item replaces the listing item at that slot. A success without a banner, or an error, collapses
 * the slot to a no-height layout. The slot position is fixed when the observer is built. A missing
 * adapter, an empty or null item list, a position of -1 or one past the list's end makes the
 * update a no-op.
 */
package com.zalvilix.purplle.activity;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.dialog.NotifyMeBottomSheetDialog;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.common.ListingItem;
import com.zalvilix.purplle.model.common.Promotion;

import java.util.List;

import app.ui.ShopListingAdapter;

public final class ShopListingObserver implements Observer {
    public final ShopActivity activity;
    /**
     * Adapter index of the slot to fill. -1 means no slot, and every update is then skipped.
     */
    public final int position;

    public ShopListingObserver(ShopActivity shopActivity, int position) {
        this.activity = shopActivity;
        this.position = position;
    }

    @Override
    public final void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        NotifyMeBottomSheetDialog notifyMeBottomSheetDialog = ShopActivity.notifyMeDialog;
        ShopActivity shopActivity = this.activity;
        int ordinal = resource.status.ordinal();
        int position = this.position;
        switch (ordinal) {
            case 0:
                ShopListingAdapter shopListingAdapter = shopActivity.adapter;
                if (shopListingAdapter != null) {
                    List<ListingItem> items = shopListingAdapter.items;
                    // Bounds are checked against the adapter's current items, so a slot that no
                    // longer exists after the list shrank is left alone.
                    if (items != null && !items.isEmpty() && position != -1 && position < shopActivity.adapter.items.size()) {
                        Object data = resource.data;
                        // Only a Promotion carrying a banner item replaces the slot. Null data, or
                        // a promotion without a banner, falls through to collapsing it.
                        if (data != null && ((Promotion) data).getBannerItem() != null) {
                            shopActivity.adapter.replaceItem(((Promotion) resource.data).getBannerItem(), position);
                            return;
                        }
                        // Changing the display type instead of removing the item keeps every later
                        // position unchanged, so positions held by other observers stay valid.
                        shopActivity.adapter.items.get(position).setDisplayType(R.layout.no_height_layout);
                        shopActivity.adapter.notifyItemChanged(position);
                    }
                }
                return;
            case 1:
                ShopListingAdapter errorAdapter = shopActivity.adapter;
                if (errorAdapter != null) {
                    List<ListingItem> items = errorAdapter.items;
                    // Errors collapse the slot under the same bounds checks as success, so a
                    // failed promotion leaves no empty placeholder.
                    if (items != null && !items.isEmpty() && position != -1 && position < shopActivity.adapter.items.size()) {
                        shopActivity.adapter.items.get(position).setDisplayType(R.layout.no_height_layout);
                        shopActivity.adapter.notifyItemChanged(position);
                        return;
                    }
                }
                return;
            default:
                return;
        }
    }
}
