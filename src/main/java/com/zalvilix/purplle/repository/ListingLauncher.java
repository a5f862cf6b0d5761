/*
 * Ignores its argument and runs a ListingResultTask on a new single-thread executor. The task
 * receives the owning mapper, the request's LiveData, the page number, the activity, Boolean.FALSE
 * and a fresh MutableLiveData. That LiveData is returned at once, still empty, and it receives
 * whatever the task later posts.
 */
package com.zalvilix.purplle.repository;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.zalvilix.purplle.activity.ShopActivity;
import com.zalvilix.purplle.model.common.ListingRoot;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.helpers.TaggedString;

import kotlin.jvm.functions.Function1;

public final class ListingLauncher implements Function1 {
    public ListingLauncher(final ListingItemMapper owner, final ListingPageRequest source, final int page, final ShopActivity activity) {
        this.owner = owner;
        this.source = source;
        this.page = page;
        this.activity = activity;
    }

    public final ListingItemMapper owner;
    public final ListingPageRequest source;
    public final int page;
    public final ShopActivity activity;

    @Override
    public final Object invoke(Object input) {
        final MutableLiveData<Pair<ListingRoot, TaggedString>> liveData = this.source.liveData;
        final MutableLiveData value = new MutableLiveData();
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        // Each invocation creates its own executor and output LiveData, so calls for different
        // pages share neither a thread nor a result holder.
        executor.execute(new ListingResultTask(this.owner, liveData, this.page, this.activity, Boolean.FALSE, value));
        executor.shutdown();
        return value;
    }
}
