/*
 * Ignores its argument and starts an ItemDetailsMapper on a new single-thread executor, giving it
 * the owner, the request's LiveData and a fresh MutableLiveData. The fresh LiveData is returned
 * immediately while still empty, and results appear in it only once the mapper posts them.
 */
package com.zalvilix.purplle.repository;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.zalvilix.purplle.model.ItemDetail.ItemDetailsResponse;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.helpers.TaggedString;

import kotlin.jvm.functions.Function1;

public final class ItemDetailLauncher implements Function1 {
    public ItemDetailLauncher(final AvailabilityMapper owner, final ItemDetailsRequest2 source) {
        this.owner = owner;
        this.source = source;
    }

    public final AvailabilityMapper owner;
    public final ItemDetailsRequest2 source;

    @Override
    public final Object invoke(Object input) {
        final MutableLiveData<Pair<ItemDetailsResponse, TaggedString>> liveData = this.source.liveData;
        final MutableLiveData value = new MutableLiveData();
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new ItemDetailsMapper(this.owner, liveData, value));
        // shutdown after execute lets the single task finish while refusing new ones, so the
        // thread stops after it.
        executor.shutdown();
        return value;
    }
}
