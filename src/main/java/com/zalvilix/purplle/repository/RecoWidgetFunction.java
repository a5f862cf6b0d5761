/*
 * Function1 that, on each invoke, runs an AlsoViewedRunnable on a new single-thread executor. It
 * passes the runnable the holder's reco widget LiveData and a fresh MutableLiveData, and returns
 * that new LiveData at once, before the task has necessarily run.
 */
package com.zalvilix.purplle.repository;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import app.helpers.TaggedString;

import com.zalvilix.purplle.model.RecoWidget;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function1;

public final class RecoWidgetFunction implements Function1 {

    public final HomeWidgetRepository repository;
    public final ItemOrderComparator widgetHolder;

    public RecoWidgetFunction(HomeWidgetRepository repository, ItemOrderComparator widgetHolder) {
        this.repository = repository;
        this.widgetHolder = widgetHolder;
    }

    @Override
    public final Object invoke(Object o) {
        MutableLiveData<Pair<RecoWidget, TaggedString>> recoWidgetLiveData = this.widgetHolder.recoWidgetLiveData;
        MutableLiveData resultLiveData = new MutableLiveData<>();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new AlsoViewedRunnable(recoWidgetLiveData, resultLiveData));
        // shutdown accepts no further work but lets the one queued task finish, after which the
        // executor's thread ends.
        executor.shutdown();
        return resultLiveData;
    }
}
