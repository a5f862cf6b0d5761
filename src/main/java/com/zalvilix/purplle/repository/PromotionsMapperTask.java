/*
 * Background Runnable that turns a promotions result into a ProductDetailResponse and posts it
 * with the request's tag. It reads a Pair of Resource and TaggedString from inputLiveData, asks
 * the owning HomeWidgetRepository to build widgets from one promotions slot, and posts the outcome
 * to resultLiveData.
 */
package com.zalvilix.purplle.repository;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.zalvilix.purplle.model.ItemDetail.ProductOverViewList;
import com.zalvilix.purplle.model.ItemDetail.PromotionsItem;
import com.zalvilix.purplle.model.ProductDetailResponse;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.cart.Status;

import java.util.ArrayList;

import app.helpers.TaggedString;

public final class PromotionsMapperTask implements Runnable {
    public final HomeWidgetRepository owner;
    public final MutableLiveData inputLiveData;
    public final MutableLiveData resultLiveData;

    public PromotionsMapperTask(HomeWidgetRepository owner, MutableLiveData inputLiveData, MutableLiveData resultLiveData) {
        this.owner = owner;
        this.inputLiveData = inputLiveData;
        this.resultLiveData = resultLiveData;
    }

    @Override
    public void run() {
        HomeWidgetRepository target = owner;
        final ProductDetailResponse productDetailResponse = new ProductDetailResponse();
        // inputLiveData must already hold a Pair, because a null getValue() makes the casts throw.
        // A status other than SUCCESS posts nothing and leaves resultLiveData untouched.
        if (((Resource) ((Pair) inputLiveData.getValue()).first).status == Status.SUCCESS) {
            if (((Resource) ((Pair) inputLiveData.getValue()).first).data != null) {
                final PromotionsItem promotionsResponse = (PromotionsItem) ((Resource) ((Pair) inputLiveData.getValue()).first).data;
                // first non-null slot: top, then middle, then bottom
                final ArrayList it = target.createWidgetList(null,
                        (promotionsResponse.getTopSlot() != null) ? promotionsResponse.getTopSlot()
                        : ((promotionsResponse.getMiddleSlot() != null) ? promotionsResponse.getMiddleSlot()
                        : ((promotionsResponse.getBottomSlot() != null) ? promotionsResponse.getBottomSlot() : null)));
                // Only the first widget built is kept; for example, a three-widget list sets the
                // item data to index 0 and drops the other two.
                if (!it.isEmpty()) {
                    productDetailResponse.setItemData((ProductOverViewList) it.get(0));
                }
            }
            // This line runs for any SUCCESS, so a null payload still posts success with an empty
            // ProductDetailResponse. postValue hands the pair to the main thread.
            final Pair<Resource<ProductDetailResponse>, TaggedString> pair = Pair.create(Resource.success(productDetailResponse), (TaggedString) ((Pair) inputLiveData.getValue()).second);
            resultLiveData.postValue(pair);
        }
    }
}
