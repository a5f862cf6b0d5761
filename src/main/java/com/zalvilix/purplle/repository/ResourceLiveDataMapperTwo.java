/*
 * Function1 that copies the Resource from the catalog request's current pair into a new LiveData
 * and returns it; later updates to the request do not reach the copy. invoke throws
 * NullPointerException while the request's LiveData holds no value.
 */
package com.zalvilix.purplle.repository;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.zalvilix.purplle.model.cart.Resource;

import kotlin.jvm.functions.Function1;

public final class ResourceLiveDataMapperTwo implements Function1 {
    public final AvailabilityMapper owner;
    public final CatalogRequest source;

    public ResourceLiveDataMapperTwo(AvailabilityMapper owner, CatalogRequest source) {
        this.owner = owner;
        this.source = source;
    }

    public final Object invoke(Object input) {
        AvailabilityMapper availabilityMapper = this.owner;
        CatalogRequest catalogRequest = this.source;
        availabilityMapper.getClass();
        Resource value = (Resource) ((Pair) catalogRequest.liveData.getValue()).first;
        MutableLiveData liveData = new MutableLiveData();
        liveData.setValue(value);
        return liveData;
    }
}
