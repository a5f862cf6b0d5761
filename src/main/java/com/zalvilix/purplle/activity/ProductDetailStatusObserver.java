/*
 * Applies the product detail Resource carried in pair.first to one row of ProductDetailActivity's
 * adapter; pair.second is not read. Only ordinals 0 and 1 act, and both first check the stored
 * position against NO_POSITION and the item count, e.g. with 5 items position 5 is skipped.
 */
package com.zalvilix.purplle.activity;

import android.util.Pair;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ProductDetailResponse;
import com.zalvilix.purplle.model.cart.Resource;

/**
 * Observes the product detail result for the item at {@code position} of the
 * {@link ProductDetailActivity} list. Fills the item with the loaded data, or collapses it
 * when the request fails.
 */
public final class ProductDetailStatusObserver implements Observer {

    public final ProductDetailActivity activity;
    public final int position;

    public ProductDetailStatusObserver(ProductDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onChanged(Object obj) {
        Pair pair = (Pair) obj;
        Resource<ProductDetailResponse> resource = (Resource<ProductDetailResponse>) pair.first;
        int id = position;
        switch (resource.status.ordinal()) {
            case 0:
                if (id != RecyclerView.NO_POSITION && id < activity.adapter.items.size()) {
                    // A success with null data or null item data leaves the row unchanged.
                    if (resource.data != null && resource.data.getItemData() != null)
                        activity.adapter.setItemData(resource.data.getItemData(), id);
                }
                break;
            case 1:
                if (id != RecyclerView.NO_POSITION && id < activity.adapter.items.size()) {
                    // Switching the row's type to no_height_layout and notifying the change
                    // re-binds it as an empty row.
                    activity.adapter.items.get(id).setTypes(R.layout.no_height_layout);
                    activity.adapter.notifyItemChanged(id);
                }
                break;
            default:
                break;
        }
    }
}
