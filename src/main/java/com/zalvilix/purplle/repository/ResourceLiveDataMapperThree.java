/*
 * Function1 that copies the Resource currently held by the follow repository's LiveData into a new
 * LiveData and returns it; later updates do not reach the copy. invoke throws NullPointerException
 * while that LiveData holds no value.
 */
package com.zalvilix.purplle.repository;

import androidx.lifecycle.MutableLiveData;

import com.zalvilix.purplle.model.cart.Resource;

import kotlin.jvm.functions.Function1;

public final class ResourceLiveDataMapperThree implements Function1 {
    public final AvailabilityMapper owner;
    public final FollowRepository source;

    public ResourceLiveDataMapperThree(AvailabilityMapper owner, FollowRepository source) {
        this.owner = owner;
        this.source = source;
    }

    public final Object invoke(Object input) {
        AvailabilityMapper availabilityMapper = this.owner;
        FollowRepository followRepository = this.source;
        availabilityMapper.getClass();
        Resource value = (Resource) followRepository.liveData.getValue().first;
        MutableLiveData liveData = new MutableLiveData();
        liveData.setValue(value);
        return liveData;
    }
}
