/*
 * Mapping step that returns the sort request's current Resource in a new MutableLiveData. As a
 * side effect, it queues a SortIndexUpdater for that resource and the stored position on a
 * background thread.
 */
package com.zalvilix.purplle.repository;

import androidx.lifecycle.MutableLiveData;

import com.zalvilix.purplle.model.cart.Resource;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function1;

public final class ResourceSortMapper
        implements Function1 {
    public final ListingItemMapper owner;
    public final SortRequest sortSource;
    public final int position;

    /**
     * Private and static, so tasks from all instances run one at a time in submission order;
     * nothing here shuts it down.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public ResourceSortMapper(ListingItemMapper owner,
            SortRequest sortSource, int position) {
        this.owner = owner;
        this.sortSource = sortSource;
        this.position = position;
    }

    @Override
    public final Object invoke(Object it) {
        Resource resource = (Resource) sortSource.liveData.getValue().first;
        MutableLiveData result = new MutableLiveData();
        // Calls share one executor and do not wait for it. Observers may see the resource
        // before SortIndexUpdater finishes.
        EXECUTOR.execute(new SortIndexUpdater(resource, position));
        result.setValue(resource);
        return result;
    }
}
