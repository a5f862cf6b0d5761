/*
 * Stores a product's star ratings on the detail activity when a load succeeds. If the overview row
 * was waiting for them, it writes them into that row and refreshes the row in the adapter.
 */
package com.zalvilix.purplle.activity;

import android.util.Pair;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.model.ItemDetail.ProductOverViewList;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.cart.Status;
import com.zalvilix.purplle.model.myReviews.StarRatings;

public final class StarRatingsObserver implements Observer {
    public final ProductDetailActivity activity;

    public StarRatingsObserver(ProductDetailActivity productDetailActivity) {
        this.activity = productDetailActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Pair pair = (Pair) obj;
        int i = ProductDetailActivity.DEFAULT_INDEX;
        if (((Resource) pair.first).status == Status.SUCCESS) {
            Object data = ((Resource) pair.first).data;
            // Results with a null payload, or with a status other than "success" ignoring case,
            // are dropped without touching the activity.
            if (data == null || ((StarRatings) data).getStatus() == null || !((StarRatings) ((Resource) pair.first).data).getStatus().equalsIgnoreCase("success")) {
                return;
            }
            StarRatings starRatings = (StarRatings) ((Resource) pair.first).data;
            ProductDetailActivity productDetailActivity = this.activity;
            productDetailActivity.starRatings = starRatings;
            // Push the ratings into the overview item once it is available
            if (productDetailActivity.overviewPending) {
                ProductOverViewList productOverViewList = productDetailActivity.pendingOverview;
                if (productOverViewList != null) {
                    // The pending flag is cleared before the update, so the row is refreshed once;
                    // if pendingOverview is null, the flag stays set and a later result can still
                    // apply.
                    productDetailActivity.overviewPending = false;
                    productOverViewList.setStarRatings(starRatings);
                    productDetailActivity.productAdapter.updateItem(productDetailActivity.pendingOverview, productDetailActivity.reviewHighlightIndex);
                }
            }
        }
    }
}
