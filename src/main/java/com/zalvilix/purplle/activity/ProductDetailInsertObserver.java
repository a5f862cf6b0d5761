/*
 * On a successful product detail response, inserts the response's item data into the product
 * adapter at the position given at construction. All other statuses are ignored.
 */
package com.zalvilix.purplle.activity;

import android.util.Pair;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.model.ProductDetailResponse;
import com.zalvilix.purplle.model.cart.Resource;

public final class ProductDetailInsertObserver implements Observer {
    public final ProductDetailActivity activity;
    public final int position;

    public ProductDetailInsertObserver(ProductDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onChanged(Object object) {
        Pair<Resource, Object> response = (Pair<Resource, Object>) object;
        switch (response.first.status) {
            case SUCCESS:
                // A position of -1 means no insert. The position must also be below the current
                // size, so with 5 items a position of 5 is skipped, and an insert never appends at
                // the end.
                if (this.position != -1 && response.first.data != null && position < activity.productAdapter.items.size() && ((ProductDetailResponse) response.first.data).getItemData() != null) {
                    activity.productAdapter.items.add(position, ((ProductDetailResponse) response.first.data).getItemData());
                    // The adapter is told about the single insert so the RecyclerView stays in
                    // step with its list.
                    activity.productAdapter.notifyItemInserted(position);
                }
                break;
            default:
                break;
        }
    }
}
