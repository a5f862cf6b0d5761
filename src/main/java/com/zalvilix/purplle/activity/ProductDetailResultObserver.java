/*
 * Updates one row of the product detail list from a paired product detail result. Success replaces
 * the row's item data; an error collapses the row to a zero-height layout; other statuses change
 * nothing.
 */
package com.zalvilix.purplle.activity;

import android.util.Pair;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ProductDetailResponse;
import com.zalvilix.purplle.model.cart.Resource;

/** Observer for product detail update operations. */
public final class ProductDetailResultObserver implements Observer {

    private final ProductDetailActivity activity;
    private final int position;

    public ProductDetailResultObserver(ProductDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onChanged(Object result) {
        Resource<ProductDetailResponse> response = ((Pair<Resource<ProductDetailResponse>, ?>) result).first;
        switch (response.status) {
            case SUCCESS:
                // The update is skipped for position -1, for a position at or past the list size,
                // and for null data or item data. For example, position 5 with five items does
                // nothing.
                if (response.data != null && position != -1 && position < activity.productAdapter.items.size()
                        && response.data.getItemData() != null) {
                    activity.productAdapter.updateItem(response.data.getItemData(), position);
                }
                break;
            case ERROR:
                if (position != -1 && position < activity.productAdapter.items.size()) {
                    // Switching the item to no_height_layout hides the failed row without removing
                    // it, so the indexes of later rows stay the same.
                    activity.productAdapter.items.get(position).setTypes(R.layout.no_height_layout);
                    activity.productAdapter.notifyItemChanged(position);
                }
                break;
        }
    }
}
