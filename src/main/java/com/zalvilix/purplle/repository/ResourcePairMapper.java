package com.zalvilix.purplle.repository;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.zalvilix.purplle.model.cart.Resource;

import kotlin.jvm.functions.Function1;

/**
 * Passes the Resource from the first slot of source's result (review images, a wish-list post) through
 * unchanged in a new LiveData.
 */
public final class ResourcePairMapper
        implements Function1 {
    public final ApplicationHolder owner;
    public final BaseApiRequest source;

    public ResourcePairMapper(ApplicationHolder owner, BaseApiRequest source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public final Object invoke(Object it) {
        Resource resource = (Resource) ((Pair) source.liveData.getValue()).first;
        MutableLiveData result = new MutableLiveData();
        // setValue requires the main thread, and the source result must already be set.
        result.setValue(resource);
        return result;
    }
}
