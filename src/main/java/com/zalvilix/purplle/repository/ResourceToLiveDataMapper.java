/*
 * Function1 that copies the Resource from a BaseApiRequest's latest loading, success or error pair
 * into a new LiveData that already holds it. Every BaseApiRequest publishes a pair during
 * construction, so getValue() has a pair to read. Later updates to the request do not reach the
 * copy.
 */
package com.zalvilix.purplle.repository;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.zalvilix.purplle.model.cart.Resource;

import kotlin.jvm.functions.Function1;

public final class ResourceToLiveDataMapper implements Function1 {
    public final AvailabilityMapper owner;
    public final BaseApiRequest source;

    public ResourceToLiveDataMapper(AvailabilityMapper owner, BaseApiRequest source) {
        this.owner = owner;
        this.source = source;
    }

    public final Object invoke(Object input) {
        AvailabilityMapper availabilityMapper = this.owner;
        BaseApiRequest apiRequestRepositoryC = this.source;
        availabilityMapper.getClass();
        Resource value = (Resource) ((Pair) apiRequestRepositoryC.liveData.getValue()).first;
        MutableLiveData liveData = new MutableLiveData();
        liveData.setValue(value);
        return liveData;
    }
}
