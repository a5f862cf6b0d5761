/*
 * Fills in one product-detail row with recommendation data once it loads, using the adapter
 * position given at construction. When the response holds a non-empty recommendation list, the
 * item data is marked as updated and replaces the row. In every other SUCCESS or ERROR case, the
 * row switches to the zero-height layout so it takes no space. LOADING is ignored.
 */
package com.zalvilix.purplle.activity;

import android.util.Pair;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ProductDetailResponse;
import com.zalvilix.purplle.model.cart.Resource;

public final class ProductDetailFbtObserver2 implements Observer<Pair<Resource<ProductDetailResponse>, String>> {
    public final ProductDetailActivity activity;
    public final int position;

    public ProductDetailFbtObserver2(ProductDetailActivity activity,
                                     int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onChanged(Pair<Resource<ProductDetailResponse>, String> resourceIntegerPair) {
        switch (resourceIntegerPair.first.status) {
            case SUCCESS:
                // Every write is guarded by this range check: with 5 rows, positions 0 to 4 are
                // updated, while 5 and -1 are skipped.
                if (position != -1 && position < activity.productAdapter.items.size()) {
                    if (resourceIntegerPair.first.data != null && resourceIntegerPair.first.data.getItemData() != null) {
                        if (resourceIntegerPair.first.data.getItemData().getProductRecoItemsList() != null && resourceIntegerPair.first.data.getItemData().getProductRecoItemsList().size() > 0) {
                            resourceIntegerPair.first.data.getItemData().setFbtUpdateCheck(true);
                            activity.productAdapter.updateItem(resourceIntegerPair.first.data.getItemData(), position);
                            // The break leaves the switch, so the hiding steps below do not run.
                            break;
                        }
                        activity.productAdapter.items.get(position).setTypes(R.layout.no_height_layout);
                        activity.productAdapter.notifyItemChanged(position);
                        break;
                    }
                }
                // Reached when the body or its item data is null, and also when the position is
                // out of range, in which case this repeated check skips the write.
                if (position != -1 && position < activity.productAdapter.items.size()) {
                    activity.productAdapter.items.get(position).setTypes(R.layout.no_height_layout);
                    activity.productAdapter.notifyItemChanged(position);
                }
                break;

            case ERROR:
                // An out-of-range or -1 position leaves the list untouched.
                if (position == -1 || position >= activity.productAdapter.items.size())
                    break;
                activity.productAdapter.items.get(position).setTypes(R.layout.no_height_layout);
                activity.productAdapter.notifyItemChanged(position);
                break;

        }
    }
}
