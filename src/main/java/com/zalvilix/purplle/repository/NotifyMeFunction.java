/*
 * When invoked, this function takes the resource currently held by the OutOfStockNotifyRequest's
 * liveData. It hands that resource, along with the popup item and listing context, to a
 * NotifyMeTask run on a one-off executor. The LiveData it returns starts empty and is filled by
 * that task.
 */
package com.zalvilix.purplle.repository;

import androidx.lifecycle.MutableLiveData;

import com.zalvilix.purplle.model.ListPopupMenuItem;
import com.zalvilix.purplle.model.cart.Resource;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function1;

public final class NotifyMeFunction implements Function1 {
    public final ListingItemMapper owner;
    public final OutOfStockNotifyRequest source;
    public final ListPopupMenuItem popupItem;
    public final boolean isRecommendation;
    public final String recoXId;
    public final String recoWidgetId;
    public final int pageIndex;
    public final int positionOffset;

    public NotifyMeFunction(ListingItemMapper pageChangeListener, OutOfStockNotifyRequest closeClickListener, ListPopupMenuItem popupItem,
                            boolean isRecommendation, String recoXId, String recoWidgetId, int pageIndex,
                            int positionOffset) {
        this.owner = pageChangeListener;
        this.source = closeClickListener;
        this.popupItem = popupItem;
        this.isRecommendation = isRecommendation;
        this.recoXId = recoXId;
        this.recoWidgetId = recoWidgetId;
        this.pageIndex = pageIndex;
        this.positionOffset = positionOffset;
    }

    @Override
    public Object invoke(Object o) {
        // The value is read at invoke time, and the liveData must already hold a pair; later
        // changes are not seen by the task.
        Resource first = (Resource) this.source.liveData.getValue().first;
        MutableLiveData data = new MutableLiveData<>();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new NotifyMeTask(first, this.popupItem, this.positionOffset, this.recoWidgetId, this.isRecommendation, this.recoXId, this.pageIndex, data));
        // Calling shutdown after execute lets the queued task finish and then releases the
        // executor's thread.
        executor.shutdown();
        // Returned before the task runs, so callers must observe it rather than read it straight
        // away.
        return data;
    }
}
