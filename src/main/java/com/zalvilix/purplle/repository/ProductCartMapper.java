package com.zalvilix.purplle.repository;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.zalvilix.purplle.model.ProductDetailResponse;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.cart.Status;
import com.zalvilix.purpllebase.model.common.AddItemResponse;

import app.prefs.AppPreferences2;

import kotlin.jvm.functions.Function1;

/**
 * Turns the product page's add-to-cart result into the page's response: a "success" status stores the
 * bag's count and carries the added product's id (the priced item's id, else the page's product); any other answered
 * status is a refused add that the page takes to its delivery check, with the server's message.
 * Loading and error states pass through unchanged.
 */
public final class ProductCartMapper implements Function1 {
    public final ProductCartRepository repository;
    public final AddItemRequest source;

    public ProductCartMapper(ProductCartRepository repository, AddItemRequest source) {
        this.repository = repository;
        this.source = source;
    }

    @Override
    public final Object invoke(Object it) {
        Resource resource = (Resource) ((Pair) source.liveData.getValue()).first;
        MutableLiveData result = new MutableLiveData();
        if (resource.status != Status.SUCCESS || resource.data == null) {
            result.setValue(resource);
            return result;
        }
        AddItemResponse added = (AddItemResponse) resource.data;
        ProductDetailResponse response = new ProductDetailResponse();
        response.setMessage(added.getMessage());
        if ("success".equalsIgnoreCase(added.getStatus())) {
            // The bag's count is stored as the other add-to-cart paths store it; the page's badge reads it.
            AppPreferences2.getInstance(repository.context).preferences.putString("cart_count", String.valueOf(added.getCount()));
            response.setProductId(added.getDataPricing() != null && added.getDataPricing().getId() != null
                    ? added.getDataPricing().getId() : repository.productId);
        } else {
            response.setLocationError(true);
        }
        result.setValue(Resource.success(response));
        return result;
    }
}
