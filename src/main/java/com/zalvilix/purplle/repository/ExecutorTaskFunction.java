/*
 * Function1 whose invoke starts an AddToCartRunnable and returns at once. It takes the Resource
 * currently held by the holder's LiveData and passes it to the runnable together with the menu
 * item, the two flags, the texts, offset and limit captured by the constructor. It also passes a
 * fresh MutableLiveData and returns that same object to the caller. The task runs on a new
 * single-thread executor, and each invoke gets its own.
 */
package com.zalvilix.purplle.repository;

import androidx.lifecycle.MutableLiveData;

import com.zalvilix.purplle.model.ListPopupMenuItem;
import com.zalvilix.purplle.model.cart.Resource;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function1;

public final class ExecutorTaskFunction implements Function1 {

    public final ListingItemMapper source;
    public final AddItemRequest liveDataHolder;
    public final boolean enabled;
    public final ListPopupMenuItem menuItem;
    public final boolean forced;
    public final String title;
    public final String subtitle;
    public final int offset;
    public final int limit;

    public ExecutorTaskFunction(ListingItemMapper source, AddItemRequest liveDataHolder, boolean enabled, ListPopupMenuItem menuItem, boolean forced, String title, String subtitle, int offset, int limit) {
        this.source = source;
        this.liveDataHolder = liveDataHolder;
        this.enabled = enabled;
        this.menuItem = menuItem;
        this.forced = forced;
        this.title = title;
        this.subtitle = subtitle;
        this.offset = offset;
        this.limit = limit;
    }

    @Override
    public final Object invoke(Object o) {
        // The holder's LiveData must already hold a Pair whose first element is a Resource. It is
        // read once here, on the calling thread, so the task does not see later changes.
        Resource resource = (Resource) liveDataHolder.liveData.getValue().first;
        MutableLiveData resultLiveData = new MutableLiveData<>();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // The arguments go in a different order from this class's constructor: limit comes before
        // subtitle and title, and offset comes last. Any change must follow the runnable's own
        // parameter order.
        executor.execute(new AddToCartRunnable(resource,
                menuItem,
                forced,
                enabled,
                limit,
                subtitle,
                title,
                offset,
                resultLiveData));
        // shutdown accepts no new work but lets the queued task finish, so the executor's thread
        // ends after this single run.
        executor.shutdown();
        // The caller gets this LiveData before the task has necessarily run, so its value must be
        // observed rather than read straight away.
        return resultLiveData;
    }
}
