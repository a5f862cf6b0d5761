/*
 * Each call ignores its argument and reads source's current pair, and returns a new LiveData that
 * holds at most one value. The request's tag, pair.second, is carried into the result unchanged,
 * so an observer can tell which request the price belongs to.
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
import kotlin.jvm.functions.Function1;

/**
 * The product page's price refresh (neo/catalog/retrieveprice): a successful ItemDetailsResponse
 * becomes the ProductDetailResponse that ProductDetailObserver6 applies, its item as the item row
 * and its stock status. Other states publish nothing.
 */
public final class RetrievePriceTransform implements Function1 {
    public final HomeWidgetRepository repository;
    public final ItemDetailsRequest2 source;

    public RetrievePriceTransform(HomeWidgetRepository repository, ItemDetailsRequest2 source) {
        this.repository = repository;
        this.source = source;
    }

    @Override
    public Object invoke(Object value) {
        Pair<Resource<ItemDetailsResponse>, TaggedString> pair = (Pair) source.liveData.getValue();
        MutableLiveData<Pair<Resource<ProductDetailResponse>, TaggedString>> result = new MutableLiveData<>();
        // The checks run in this order so no step dereferences a null. A null pair, a non-success
        // status, missing data or a missing item each leave result with no value.
        if (pair != null && pair.first.status == Status.SUCCESS && pair.first.data != null && pair.first.data.getItem() != null) {
            ItemDetails item = pair.first.data.getItem();
            ProductOverViewList itemData = new ProductOverViewList();
            itemData.setItem(item);
            ProductDetailResponse response = new ProductDetailResponse();
            response.setItemData(itemData);
            // Without availability the stock status stays unset, and the response carries only the
            // item row.
            if (item.getAvailability() != null) {
                response.setStockStatus(item.getAvailability().getStockStatus());
            }
            result.setValue(Pair.create(Resource.success(response), pair.second));
        }
        return result;
    }
}
