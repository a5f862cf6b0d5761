/*
 * Reduces an item-details result to a ProductDetailResponse holding just availability, stock
 * status and the product-info label. It reads the Pair in sourceLiveData, a Resource in the first
 * slot and a TaggedString in the second. It posts a Pair of the same shape to targetLiveData.
 * Non-success or data-less results end the run without posting.
 */
package com.zalvilix.purplle.repository;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.zalvilix.purplle.model.ItemDetail.ItemDetails;
import com.zalvilix.purplle.model.ItemDetail.ItemDetailsResponse;
import com.zalvilix.purplle.model.ItemDetail.ProductOverViewList;
import com.zalvilix.purplle.model.ProductDetailResponse;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.cart.Status;

import app.helpers.TaggedString;

public final class ProductDetailMapper implements Runnable {
    public final MutableLiveData sourceLiveData;
    public final MutableLiveData targetLiveData;

    public ProductDetailMapper(MutableLiveData sourceLiveData, MutableLiveData targetLiveData) {
        this.sourceLiveData = sourceLiveData;
        this.targetLiveData = targetLiveData;
    }

    @Override
    public final void run() {
        ProductDetailResponse productDetailResponse = new ProductDetailResponse();

        MutableLiveData liveData = this.sourceLiveData;
        // Returning here leaves targetLiveData untouched, so observers keep whatever value it held
        // before.
        if (((Resource) ((Pair) liveData.getValue()).first).status != Status.SUCCESS || (((Resource) ((Pair) liveData.getValue()).first).data == null)) {
            return;
        }

        Pair pair = (Pair) liveData.getValue();
        ItemDetailsResponse itemDetailsResponse = (ItemDetailsResponse) ((Resource) pair.first).data;

        // Without an item, a success wrapping an empty ProductDetailResponse is still posted.
        if (itemDetailsResponse != null && itemDetailsResponse.getItem() != null) {
            var overViewList = new ProductOverViewList();
            overViewList.setItem(new ItemDetails());
            overViewList.getItem().setAvailability(itemDetailsResponse.getItem().getAvailability());
            // The label is copied only when present; otherwise the new ItemDetails is left without
            // one.
            if (itemDetailsResponse.getItem().getProductInfoLabel() != null) {
                overViewList.getItem().setProductInfoLabel(
                        itemDetailsResponse.getItem().getProductInfoLabel()
                );
            }
            productDetailResponse.setStockStatus(
                    itemDetailsResponse.getItem().getAvailability().getStockStatus()
            );
            productDetailResponse.setItemData(overViewList);
        }

        // Keeps the source pair's tag in the second slot of the posted pair.
        Pair newPair = Pair.create(
                Resource.success(productDetailResponse),
                (TaggedString) ((Pair) liveData.getValue()).second
        );
        targetLiveData.postValue(newPair);
    }
}
