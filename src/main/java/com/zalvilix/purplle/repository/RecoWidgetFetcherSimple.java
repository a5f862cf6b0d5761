/*
 * Function1 that, on each invoke, runs a RecoWidgetTask on a new single-thread executor. The task
 * gets the second request type's RecoWidget LiveData, the stored query and a new LiveData, and
 * that new LiveData is returned immediately. The input argument is ignored. Every call creates a
 * separate thread and a separate result LiveData, and shutdown lets the single task run to the
 * end.
 */
package com.zalvilix.purplle.repository;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.zalvilix.purplle.model.RecoWidget;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.helpers.TaggedString;
import kotlin.jvm.functions.Function1;

public final class RecoWidgetFetcherSimple implements Function1 {
    public final HomeWidgetRepository owner;
    public final RecoWidgetRequest2 source;
    public final String query;

    public RecoWidgetFetcherSimple(HomeWidgetRepository owner, RecoWidgetRequest2 source, int position, String query) {
        this.owner = owner;
        this.source = source;
        this.query = query;
    }

    public final Object invoke(Object input) {
        HomeWidgetRepository homeWidgetRepository = this.owner;
        RecoWidgetRequest2 recoWidgetRequest2 = this.source;
        String query = this.query;
        // getClass() makes a null owner throw NullPointerException before any thread is started.
        homeWidgetRepository.getClass();
        MutableLiveData<Pair<RecoWidget, TaggedString>> liveData = recoWidgetRequest2.liveData;
        MutableLiveData liveDataObject = new MutableLiveData();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new RecoWidgetTask(liveData, query, liveDataObject));
        executor.shutdown();
        return liveDataObject;
    }
}
