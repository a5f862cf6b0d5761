/*
 * Replaces a placeholder row in the shop listing with a recommendation once the recommendation
 * request finishes. On success with items, the response itself becomes the row, with a display
 * type chosen from the row's view type. An empty result or an error collapses the row to a
 * zero-height layout.
 */
package com.zalvilix.purplle.activity;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.common.ListingItem;
import com.zalvilix.purplle.model.common.RecommendationResponse;

import app.ui.ShopListingAdapter;

public final class RecommendationObserver implements Observer {
    public final ShopActivity activity;
    public final int position;
    public final int viewType;
    public final int variantType;

    public RecommendationObserver(ShopActivity activity, int position, int viewType, int variantType) {
        this.activity = activity;
        this.position = position;
        this.viewType = viewType;
        this.variantType = variantType;
    }

    @Override
    public void onChanged(Object object) {
        Resource recommendationResponseResource = (Resource) object;
        ShopListingAdapter shoplistingAdapter = activity.adapter;
        // Statuses other than success and error, such as loading, leave the placeholder untouched.
        switch (recommendationResponseResource.status.ordinal()) {
            // success
            case 0:
                // If the adapter or its list is missing or empty, or the position is past the end,
                // the result is dropped.
                if (shoplistingAdapter == null || shoplistingAdapter.items == null || shoplistingAdapter.items.isEmpty() || position >= activity.adapter.items.size()) {
                    break;
                }
                if (recommendationResponseResource.data == null || ((RecommendationResponse) recommendationResponseResource.data).getItems() == null || ((RecommendationResponse) recommendationResponseResource.data).getItems().size() <= 0) {
                    // The display type is set to a layout resource id here, which hides an empty
                    // recommendation row.
                    shoplistingAdapter.items.get(position).setDisplayType(R.layout.no_height_layout);
                    shoplistingAdapter.notifyItemChanged(position);
                } else {
                    // The response is itself a ListingItem, so it can replace the placeholder
                    // directly.
                    ListingItem listingItem = (RecommendationResponse) recommendationResponseResource.data;
                    // View type 7 becomes display type 6 and keeps the variant type. Every other
                    // view type becomes display type 33.
                    if (viewType == 7) {
                        listingItem.setDisplayType(6);
                        listingItem.setVariantType(variantType);
                    } else {
                        listingItem.setDisplayType(33);
                    }
                    shoplistingAdapter.items.set(position, listingItem);
                    shoplistingAdapter.notifyItemChanged(position);
                }
                break;
            // error
            case 1:
                if (shoplistingAdapter == null || shoplistingAdapter.items == null || shoplistingAdapter.items.isEmpty() || position >= activity.adapter.items.size()) {
                    break;
                }
                // An error collapses the row in the same way as an empty result.
                shoplistingAdapter.items.get(position).setDisplayType(R.layout.no_height_layout);
                shoplistingAdapter.notifyItemChanged(position);
                break;
            default:
                break;
        }
    }
}
