package com.zalvilix.purplle.repository;

import androidx.lifecycle.MutableLiveData;

import com.zalvilix.purplle.model.cart.Resource;

import kotlin.jvm.functions.Function1;

/**
 * Wraps the item list request's current Resource in a new LiveData that already holds the value.
 */
public final class ResourceLiveDataMapper implements Function1 {
    public final ListingItemMapper owner;
    public final ItemListRequest source;

    public ResourceLiveDataMapper(ListingItemMapper owner, ItemListRequest source) {
        this.owner = owner;
        this.source = source;
    }

    public final Object invoke(Object input) {
        ListingItemMapper listingItemMapper = this.owner;
        ItemListRequest itemListRequest = this.source;
        listingItemMapper.getClass();

        // Reads the value once, and the source value must be non-null or this throws.
        Resource value = (Resource) itemListRequest.liveData.getValue().first;
        MutableLiveData liveData = new MutableLiveData();
        liveData.setValue(value);
        return liveData;
    }
}
