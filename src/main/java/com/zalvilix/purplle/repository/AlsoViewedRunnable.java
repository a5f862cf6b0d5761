/*
 * Turns the current value of an also-viewed recommendation LiveData into a ProductDetailResponse
 * and posts it to a second LiveData. run reads the source's current pair, so the source must hold
 * a value before it executes, and postValue lets it execute on a worker thread.
 */
package com.zalvilix.purplle.repository;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import app.helpers.TaggedString;

import com.zalvilix.purplle.model.ProductDetailResponse;
import com.zalvilix.purplle.model.RecoWidget;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.cart.Status;

public final class AlsoViewedRunnable implements Runnable {
    public final MutableLiveData<Pair<Resource<RecoWidget>, TaggedString>> sourceLiveData;
    public final MutableLiveData<Resource<ProductDetailResponse>> alsoUpdatedLiveData;

    public AlsoViewedRunnable(MutableLiveData<Pair<Resource<RecoWidget>, TaggedString>> alsoViewedLiveData, MutableLiveData<Resource<ProductDetailResponse>> alsoUpdatedLiveData) {
        this.sourceLiveData = alsoViewedLiveData;
        this.alsoUpdatedLiveData = alsoUpdatedLiveData;
    }

    @Override
    public void run() {
        ProductDetailResponse productDetailResponse = new ProductDetailResponse();
        // Only a SUCCESS resource leads to a post; any other status leaves the target LiveData
        // untouched.
        if (sourceLiveData.getValue().first.status == Status.SUCCESS) {
            RecoWidget recoWidget = sourceLiveData.getValue().first.data;
            if (recoWidget != null) {
                // A widget is attached and flagged as also-viewed only when it has at least one
                // item; a null or empty widget still produces a posted success whose response
                // carries no widget.
                if (recoWidget.getItems() != null && recoWidget.getItems().size() > 0) {
                    recoWidget.setAlsoViewed(true);
                    productDetailResponse.setAlsoViewedWidget(recoWidget);
                }
            }
            Resource<ProductDetailResponse> cartProductResource = Resource.success(productDetailResponse);
            alsoUpdatedLiveData.postValue(cartProductResource);
        }
    }
}
