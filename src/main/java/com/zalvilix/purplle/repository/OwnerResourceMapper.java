/*
 * Mapping step that takes the Resource in the first slot of the Pair currently held by
 * source.liveData and hands it on in a new MutableLiveData.
 */
package com.zalvilix.purplle.repository;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zalvilix.purplle.model.cart.Resource;

import kotlin.jvm.functions.Function1;

public final class OwnerResourceMapper
        implements Function1 {
    public final AddressHolder owner;
    public final AddressRequest2 source;

    public OwnerResourceMapper(AddressHolder owner,
            AddressRequest2 source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public final Object invoke(Object it) {
        LiveData result = source.liveData;
        MutableLiveData resource = new MutableLiveData();
        // postValue delivers later on the main thread, so the returned LiveData may still be empty
        // when invoke returns.
        resource.postValue((Resource) ((Pair) result.getValue()).first);
        return resource;
    }
}
