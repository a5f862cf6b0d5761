/*
 * Ignores its argument and reads the Resource from the first half of the request LiveData's
 * current Pair. It hands that Resource, the request LiveData and a fresh MutableLiveData to a
 * PaymentOptionsProcessor running on a new single-thread executor. The fresh LiveData is returned
 * at once while still empty, and it is filled only when the processor posts to it.
 */
package com.zalvilix.purplle.repository;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.zalvilix.purplle.model.cart.Resource;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function1;

public final class ExecutorStarter implements Function1 {
    public ExecutorStarter(final RepositoryState state, final PaymentOptionsRequest request) {
        this.state = state;
        this.request = request;
    }

    public final RepositoryState state;

    public final PaymentOptionsRequest request;

    @Override
    public final Object invoke(Object input) {
        final MutableLiveData liveData = this.request.liveData;
        final Resource first = (Resource) ((Pair) liveData.getValue()).first;
        final MutableLiveData value = new MutableLiveData();
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new PaymentOptionsProcessor(this.state, first, liveData, value));
        // shutdown lets the one queued task run to completion but accepts no more, so the worker
        // thread ends after that task.
        executor.shutdown();
        return value;
    }
}
