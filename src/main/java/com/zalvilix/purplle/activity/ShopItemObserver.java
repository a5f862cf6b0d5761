/*
 * Puts a sub-list into one row of the shop listing once its request returns. With a non-empty
 * listing list, the row's item gets the variant type, the sub-slot list and display type 35, and
 * is replaced in the adapter at the same position. An empty result or an error switches the row to
 * the zero-height layout. Nothing happens when there is no adapter, the item list is empty, or the
 * position is -1 or past the end.
 */
package com.zalvilix.purplle.activity;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.Item.ItemResponse;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.common.ListingItem;

import java.util.List;

public final class ShopItemObserver implements Observer<Resource<ItemResponse>> {
    public final ShopActivity shopActivity;
    public final int position;
    /**
     * Copied onto the row's item only when the result is successful and non-empty.
     */
    public final int variantType;

    public ShopItemObserver(ShopActivity shopActivity,
                            int position,
                            int variantType) {
        this.shopActivity = shopActivity;
        this.position = position;
        this.variantType = variantType;
    }

    @Override
    public void onChanged(Resource<ItemResponse> itemResponseResource) {
        switch (itemResponseResource.status) {
            case SUCCESS:
                if (shopActivity.adapter != null) {
                    List<ListingItem> data = shopActivity.adapter.items;
                    // With 4 items, positions 0 to 3 pass; 4 and -1 are ignored.
                    if (data != null && !data.isEmpty() && position != -1
                            && position < shopActivity.adapter.items.size()) {

                        if (itemResponseResource.data != null && itemResponseResource.data.getListingItemList() != null && !itemResponseResource.data.getListingItemList().isEmpty()) {
                            // The existing item is changed in place and then passed to
                            // replaceItem, so the row's other fields are kept.
                            ListingItem e = shopActivity.adapter.items.get(position);
                            e.setVariantType(variantType);
                            e.setSubSlotList(itemResponseResource.data.getListingItemList());
                            e.setDisplayType(35);
                            shopActivity.adapter.replaceItem(e, position);
                        } else {
                            // A null body or an empty listing hides the row instead of showing an
                            // empty sub-list.
                            shopActivity.adapter.items.get(position).setDisplayType(R.layout.no_height_layout);
                            shopActivity.adapter.notifyItemChanged(position);
                        }
                    }
                }
                break;
            case ERROR:
                if (shopActivity.adapter != null) {
                    List<ListingItem> data = shopActivity.adapter.items;
                    if (data != null && !data.isEmpty() && position != -1 &&
                            position < shopActivity.adapter.items.size()) {
                        shopActivity.adapter.items.get(position).
                                setDisplayType(R.layout.no_height_layout);
                        shopActivity.adapter.notifyItemChanged(position);
                    }
                }

                // LOADING and any other status have no case and change nothing.
                break;
        }
    }
}
