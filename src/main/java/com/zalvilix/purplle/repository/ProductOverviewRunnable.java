/*
 * Converts the current widgets result from one LiveData into a ProductDetailResponse paired with
 * the same TaggedString, and posts it to a target LiveData. On success the response is posted even
 * when no widgets came back; in that case it carries no item data.
 */
package com.zalvilix.purplle.repository;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import app.helpers.TaggedString;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ItemDetail.ProductOverViewList;
import com.zalvilix.purplle.model.ProductDetailResponse;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.cart.Status;
import com.zalvilix.purplle.model.home.Widgets;

public final class ProductOverviewRunnable implements Runnable {
    public final MutableLiveData<Pair<Resource<Widgets>, TaggedString>> source;
    public final MutableLiveData<Pair<Resource<ProductDetailResponse>, TaggedString>> target;

    public ProductOverviewRunnable(MutableLiveData<Pair<Resource<Widgets>, TaggedString>> sourceLiveData,
                                   MutableLiveData<Pair<Resource<ProductDetailResponse>, TaggedString>> pairMutableLiveData) {
        this.source = sourceLiveData;
        this.target = pairMutableLiveData;
    }

    @Override
    public void run() {
        ProductDetailResponse productDetailResponse = new ProductDetailResponse();

        // A non-SUCCESS status posts nothing, and the source must already hold a pair when run
        // executes.
        if (source.getValue().first.status == Status.SUCCESS) {
            if (source.getValue().first.data != null) {
                Widgets widgets = source.getValue().first.data;
                // Only a non-empty widget list produces an overview list, which is flagged as
                // loaded.
                if (widgets.getWidgetItems() != null && !widgets.getWidgetItems().isEmpty()) {
                    ProductOverViewList overViewList = new ProductOverViewList();
                    overViewList.setAsyncResponseLoaded(true);
                    overViewList.setWidgetItems(widgets.getWidgetItems());
                    // The elite banner's layout resource id is stored as the list's type.
                    overViewList.setTypes(R.layout.elite_banner_layout);
                    productDetailResponse.setItemData(overViewList);
                }
            }
            Resource<ProductDetailResponse> cartProductResource = Resource.success(productDetailResponse);
            Pair<Resource<ProductDetailResponse>, TaggedString> resourceStringPair = Pair.create(cartProductResource, source.getValue().second);
            // The source's second element is carried across unchanged.
            target.postValue(resourceStringPair);
        }
    }
}
