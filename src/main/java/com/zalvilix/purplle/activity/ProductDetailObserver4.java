/*
 * Fills one product-list slot, at the position given at construction, from a product-detail
 * Resource. On success with item data it stores the experimental id and replaces the item through
 * the adapter. On success without item data, or on error, it collapses the slot by switching its
 * layout to no_height_layout and notifying that position. Loading does nothing.
 */
package com.zalvilix.purplle.activity;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ProductDetailResponse;
import com.zalvilix.purplle.model.cart.Resource;

public final class ProductDetailObserver4 implements Observer {
    public final ProductDetailActivity activity;
    public final int position;

    public ProductDetailObserver4(ProductDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onChanged(Object o) {
        Resource productDetailsResponse = (Resource) o;
        switch (productDetailsResponse.status) {
            case SUCCESS:
                // Drops results for position -1 or positions past the current list; with 5 items,
                // position 5 is ignored.
                if ((position != -1 && position < activity.productAdapter.items.size())) {
                    if (((ProductDetailResponse) productDetailsResponse.data).getItemData() != null) {
                        activity.experimentalId = ((ProductDetailResponse) productDetailsResponse.data).getExperimentalId();
                        activity.productAdapter.updateItem(((ProductDetailResponse) productDetailsResponse.data).getItemData(), position);
                        break;
                    } else {
                        activity.productAdapter.items.get(position).setTypes(R.layout.no_height_layout);
                        activity.productAdapter.notifyItemChanged(position);
                    }
                }
                break;
            case ERROR:
                if ((position != -1 && position < activity.productAdapter.items.size())) {
                    activity.productAdapter.items.get(position).setTypes(R.layout.no_height_layout);
                    activity.productAdapter.notifyItemChanged(position);
                }
                break;
            case LOADING:
                break;
        }
    }
}
