/*
 * Mapping step for a StoryWidgetsFetchRequest using the same StoryWidgetsPostTask as
 * StoryWidgetsMapper. Each invoke creates its own single-thread executor and returns a fresh
 * result.
 */
package com.zalvilix.purplle.repository;

import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function1;

/**
 * Returns a LiveData without a value; StoryWidgetsPostTask receives it together with
 * source.liveData.
 */
public final class StoryWidgetsSourceMapper
        implements Function1 {
    public final HomeWidgetRepository owner;
    public final StoryWidgetsFetchRequest source;

    public StoryWidgetsSourceMapper(HomeWidgetRepository owner,
            StoryWidgetsFetchRequest source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public final Object invoke(Object it) {
        MutableLiveData result = new MutableLiveData();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new StoryWidgetsPostTask(source.liveData, result));
        // The queued task still runs after shutdown; the per-call thread then ends instead of
        // staying idle.
        executor.shutdown();
        return result;
    }
}
