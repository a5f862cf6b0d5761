/*
 * Kotlin Function1 whose invoke ignores its argument and returns a new MutableLiveData. A
 * RecoSliderStateLambda fills that LiveData in the background from the item-details request's
 * liveData, so the LiveData may still be empty when the caller first observes it.
 */
package com.zalvilix.purplle.repository;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.zalvilix.purplle.model.ItemDetail.ItemDetailsResponse;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.helpers.TaggedString;
import kotlin.jvm.functions.Function1;

public final class ItemDetailsLiveDataProvider implements Function1 {
    public final HomeWidgetRepository owner;
    public final ItemDetailsRequest itemDetailsHolder;

    public ItemDetailsLiveDataProvider(HomeWidgetRepository owner, ItemDetailsRequest itemDetailsHolder) {
        this.owner = owner;
        this.itemDetailsHolder = itemDetailsHolder;
    }


    @Override
    public Object invoke(Object o) {
        // Dereferences owner, so a null owner throws NullPointerException before any thread
        // starts.
        this.owner.getClass();
        MutableLiveData<Pair<ItemDetailsResponse, TaggedString>> sourceLiveData = itemDetailsHolder.liveData;
        MutableLiveData resultLiveData = new MutableLiveData();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new RecoSliderStateLambda(sourceLiveData, resultLiveData));
        // Shutting down right after execute still lets the queued task run, but the executor takes
        // no more work and its thread ends after the task.
        executor.shutdown();
        return resultLiveData;
    }
}
