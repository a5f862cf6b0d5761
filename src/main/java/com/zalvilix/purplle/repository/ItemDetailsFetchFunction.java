/*
 * When invoked, this function starts a background pass over item-details results and returns the
 * LiveData that will receive the output. invoke ignores its argument and copies forceRefresh onto
 * the repository. It then hands the repository, the FaqObserver's liveData and a new empty
 * LiveData to an ItemDetailsResultTask, which runs on a one-off executor.
 */
package com.zalvilix.purplle.repository;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import app.helpers.TaggedString;

import com.zalvilix.purplle.model.ItemDetail.ItemDetailsResponse;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function1;

public final class ItemDetailsFetchFunction implements Function1 {
    public final ItemDetailsRepository target;
    public final FaqObserver source;
    public final boolean forceRefresh;

    public ItemDetailsFetchFunction(ItemDetailsRepository itemDetailsRepository, FaqObserver faqObserver, boolean forceRefresh) {
        this.target = itemDetailsRepository;
        this.source = faqObserver;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public Object invoke(Object o) {
        ItemDetailsRepository target = this.target;
        MutableLiveData<Pair<ItemDetailsResponse, TaggedString>> liveData = this.source.liveData;
        // Set before the task is queued, so the task runs with this flag in place.
        target.forceRefresh = this.forceRefresh;
        MutableLiveData data = new MutableLiveData<>();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new ItemDetailsResultTask(target, liveData, data));
        executor.shutdown();
        return data;
    }
}
