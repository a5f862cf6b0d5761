/*
 * Mapping step for a StoryWidgetsRequest. Each invoke creates its own single-thread executor, runs
 * one StoryWidgetsPostTask with the request's LiveData and a new result, and returns that result
 * at once.
 */
package com.zalvilix.purplle.repository;

import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function1;

/**
 * Returns a LiveData without a value; source.liveData and that LiveData are handed together to a
 * background task.
 */
public final class StoryWidgetsMapper
        implements Function1 {
    public final HomeWidgetRepository owner;
    public final StoryWidgetsRequest source;

    public StoryWidgetsMapper(HomeWidgetRepository owner, StoryWidgetsRequest source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public final Object invoke(Object it) {
        MutableLiveData result = new MutableLiveData();

        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new StoryWidgetsPostTask(source.liveData, result));
        // Shutting down right after queuing still lets the task run, then lets the thread end.
        executor.shutdown();

        return result;
    }
}
