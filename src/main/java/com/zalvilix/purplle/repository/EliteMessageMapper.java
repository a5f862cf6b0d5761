/*
 * Mapping step for a LiveData chain. Each invoke creates an empty result, starts a new
 * single-thread executor running EliteMessageRunnable on the source's LiveData and that result,
 * and returns the result at once.
 */
package com.zalvilix.purplle.repository;

import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function1;

/**
 * Returns a LiveData without a value; EliteMessageRunnable receives it with source.liveData on a
 * background thread.
 */
public final class EliteMessageMapper
        implements Function1 {
    public final HomeWidgetRepository owner;
    public final EliteMessageRequest source;

    public EliteMessageMapper(HomeWidgetRepository owner,
            EliteMessageRequest source, boolean flag) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public final Object invoke(Object it) {
        MutableLiveData result = new MutableLiveData();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(
                new EliteMessageRunnable(source.liveData, result));
        // shutdown still lets the queued task run, then lets the per-call thread end.
        executor.shutdown();
        return result;
    }
}
