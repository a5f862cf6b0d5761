/*
 * Runnable that converts a successful StoryWidgets result in pairSource into a
 * ProductDetailResponse and posts it, with the original tag, to pairTarget. A non-empty widget
 * list becomes a titled story gallery; a null or empty list becomes a no-height layout. Because it
 * uses postValue, it can run off the main thread. Nothing is posted unless the status is SUCCESS.
 */
package com.zalvilix.purplle.repository;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ItemDetail.ProductOverViewList;
import com.zalvilix.purplle.model.ProductDetailResponse;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.cart.Status;
import com.zalvilix.purplle.model.story.StoryWidgets;

import app.helpers.TaggedString;

public final class StoryWidgetsPostTask implements Runnable {
    public final MutableLiveData pairSource;
    public final MutableLiveData pairTarget;

    public StoryWidgetsPostTask(MutableLiveData pairSource, MutableLiveData pairTarget) {
        this.pairSource = pairSource;
        this.pairTarget = pairTarget;
    }

    @Override
    public void run() {
        ProductDetailResponse productResponse = new ProductDetailResponse();
        LiveData pairLiveData = (LiveData) pairSource;
        // A null pair in pairSource throws NullPointerException here.
        if (((Resource) ((Pair) pairLiveData.getValue()).first).status == Status.SUCCESS) {
            // When data is null, a success response is still posted, with no item data set.
            if (((Resource) ((Pair) pairLiveData.getValue()).first).data != null) {
                StoryWidgets widgets = (StoryWidgets) ((Resource) ((Pair) pairLiveData.getValue()).first).data;

                ProductOverViewList productList = new ProductOverViewList();
                // The list is marked as loaded whether or not any widgets exist.
                productList.setAsyncResponseLoaded(true);
                if (widgets.getWidgets() != null && !widgets.getWidgets().isEmpty()) {
                    productList.setTitle(widgets.getPrimaryTitle());
                    productList.setStories(widgets.getWidgets());
                    productList.setTypes(R.layout.blush_product_gallery_widget);
                    productList.setStoryType(13);
                } else {
                    productList.setTypes(R.layout.no_height_layout);
                }
                productResponse.setItemData(productList);
            }

            // The original tag is reused, so observers of pairTarget can match the result to the
            // request that produced it.
            Pair<Resource<ProductDetailResponse>, TaggedString> pair = Pair.create(Resource.success(productResponse),
                    (TaggedString) ((Pair) pairLiveData.getValue()).second);
            pairTarget.postValue(pair);
        }
    }
}
