/*
 * Function1 that copies the Resource currently held by the brands request's LiveData into a new
 * LiveData and returns it; later updates to the request do not reach the copy. invoke throws
 * NullPointerException while the request's LiveData holds no value.
 */
package com.zalvilix.purplle.repository;

import androidx.lifecycle.MutableLiveData;

import com.zalvilix.purplle.model.cart.Resource;

import kotlin.jvm.functions.Function1;

public final class ResourceLiveDataMapperFour implements Function1 {
    public final AvailabilityMapper owner;
    public final BrandsRequest source;

    public ResourceLiveDataMapperFour(AvailabilityMapper owner, BrandsRequest source) {
        this.owner = owner;
        this.source = source;
    }

    public final Object invoke(Object input) {
        AvailabilityMapper availabilityMapper = this.owner;
        BrandsRequest brandsRequest = this.source;
        availabilityMapper.getClass();
        Resource value = (Resource) brandsRequest.liveData.getValue().first;
        MutableLiveData liveData = new MutableLiveData();
        liveData.setValue(value);
        return liveData;
    }
}
