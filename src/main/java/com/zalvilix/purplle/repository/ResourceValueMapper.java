/*
 * Maps a freebie-cart pair to a LiveData of the Resource found in the request's own LiveData, not
 * in the argument p0.
 */
package com.zalvilix.purplle.repository;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zalvilix.purplle.model.ProductDetailResponse;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.choiceoffreebies.AddFreebieToCartResponse;

import app.helpers.TaggedString;

import kotlin.jvm.functions.Function1;

public final class ResourceValueMapper implements Function1<Pair<Resource<AddFreebieToCartResponse>, TaggedString>, LiveData<Resource<ProductDetailResponse>>> {
    public final AddFreebieToCartRequest holder;

    /**
     * Only the request is kept; the application holder argument is not stored.
     */
    public ResourceValueMapper(ApplicationHolder2 applicationHolder, AddFreebieToCartRequest holder) {
        this.holder = holder;
    }

    @Override
    public LiveData<Resource<ProductDetailResponse>> invoke(Pair<Resource<AddFreebieToCartResponse>, TaggedString> p0) {
        // The raw Resource cast lets whatever resource the request holds be returned under the
        // ProductDetailResponse type.
        Resource quickViewResource = ((Resource) holder.liveData.getValue().first);
        MutableLiveData<Resource<ProductDetailResponse>> quickViewProduct = new MutableLiveData<>();
        // setValue makes the value readable at once but must be called on the main thread.
        quickViewProduct.setValue(quickViewResource);
        return quickViewProduct;
    }
}
