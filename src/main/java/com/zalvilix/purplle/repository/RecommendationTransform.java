/*
 * Maps any input to a new LiveData that a RecommendationMapperTask fills on a one-off
 * single-thread executor, handing it the fetcher, the request's LiveData and the output. The input
 * argument is ignored.
 */
package com.zalvilix.purplle.repository;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import app.helpers.TaggedString;

import com.zalvilix.purplle.model.ItemDetail.RecommendationAsysnc;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function1;

public final class RecommendationTransform implements Function1 {

    public final HomeWidgetRepository fetcher;
    public final RecommendationRequest source;

    public RecommendationTransform(HomeWidgetRepository fetcher, RecommendationRequest source) {
        this.fetcher = fetcher;
        this.source = source;
    }

    @Override
    public Object invoke(final Object p1) {
        HomeWidgetRepository fetcher = this.fetcher;
        // null check on the fetcher
        fetcher.getClass();
        // The request's LiveData itself is passed rather than its value, so the task reads it only
        // when it runs.
        MutableLiveData<Pair<RecommendationAsysnc, TaggedString>> sourceLiveData = source.liveData;
        MutableLiveData<Pair<RecommendationAsysnc, TaggedString>> outputLiveData = new MutableLiveData<>();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new RecommendationMapperTask(fetcher, sourceLiveData, outputLiveData));
        // shutdown still lets the queued task finish, and the returned LiveData may be empty until
        // it does.
        executor.shutdown();
        return outputLiveData;
    }
}
