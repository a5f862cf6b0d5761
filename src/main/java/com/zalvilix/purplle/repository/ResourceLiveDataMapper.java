package com.zalvilix.purplle.repository;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.zalvilix.purplle.model.cart.Resource;

import kotlin.jvm.functions.Function1;

/**
 * Wraps a listing request's current Resource (item list, visual filters, recommendations, promotions) in a new LiveData that already holds the value.
 */
public final class ResourceLiveDataMapper implements Function1 {
    public final ListingItemMapper owner;
    public final BaseApiRequest source;

    public ResourceLiveDataMapper(ListingItemMapper owner, BaseApiRequest source) {
        this.owner = owner;
        this.source = source;
    }

    public final Object invoke(Object input) {
        ListingItemMapper listingItemMapper = this.owner;
        BaseApiRequest itemListRequest = this.source;
        listingItemMapper.getClass();

        // Reads the value once, and the source value must be non-null or this throws.
        Resource value = (Resource) ((Pair) itemListRequest.liveData.getValue()).first;
        MutableLiveData liveData = new MutableLiveData();
        liveData.setValue(value);
        return liveData;
    }
}
