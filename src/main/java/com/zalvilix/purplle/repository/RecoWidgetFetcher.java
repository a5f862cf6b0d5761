/*
 * Function1 that, on each invoke, runs a ProductRecoTask on a new single-thread executor. The task
 * gets the request's RecoWidget LiveData, the stored query and a new LiveData, and that new
 * LiveData is returned at once. The input argument is ignored. Each call starts its own thread and
 * returns its own LiveData, so results from separate calls never share an object.
 */
package com.zalvilix.purplle.repository;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.zalvilix.purplle.model.RecoWidget;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.helpers.TaggedString;
import kotlin.jvm.functions.Function1;

public final class RecoWidgetFetcher implements Function1 {
    public final HomeWidgetRepository owner;
    public final RecoWidgetRequest source;
    public final String query;

    public RecoWidgetFetcher(HomeWidgetRepository owner, RecoWidgetRequest source, int position, String query) {
        this.owner = owner;
        this.source = source;
        this.query = query;
    }

    public final Object invoke(Object input) {
        HomeWidgetRepository homeWidgetRepository = this.owner;
        RecoWidgetRequest recoWidgetRequest = this.source;
        String query = this.query;
        // getClass() makes a null owner throw NullPointerException before the executor is created.
        homeWidgetRepository.getClass();
        MutableLiveData<Pair<RecoWidget, TaggedString>> liveData = recoWidgetRequest.liveData;
        MutableLiveData targetLiveData = new MutableLiveData();

        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new ProductRecoTask(liveData, query, targetLiveData));
        executor.shutdown();
        return targetLiveData;
    }
}
