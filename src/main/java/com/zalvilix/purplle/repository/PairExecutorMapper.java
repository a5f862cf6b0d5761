/*
 * Maps any input to a fresh LiveData that a SavedPaymentListTask fills on its own single-thread
 * executor, using the saved-payment resource currently held in the request's LiveData.
 */
package com.zalvilix.purplle.repository;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.zalvilix.purplle.model.cart.Resource;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function1;

public final class PairExecutorMapper implements Function1 {

    public final SavedPaymentRequest holder;

    public final SavedPaymentHolder source;


    public PairExecutorMapper(SavedPaymentHolder savedPaymentHolder,
                              SavedPaymentRequest savedPaymentRequest) {
        this.source = savedPaymentHolder;
        this.holder = savedPaymentRequest;
    }


    @Override
    public Object invoke(final Object p1) {
        SavedPaymentHolder source = this.source;
        // null check on the source
        source.getClass();
        MutableLiveData holderLiveData = holder.liveData;
        // The request's LiveData must already hold a Pair when this runs; the input p1 is ignored.
        Resource paymentsResource = ((Resource) ((Pair) holderLiveData.getValue()).first);
        MutableLiveData resultLiveData = new MutableLiveData();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new SavedPaymentListTask(source, paymentsResource, holderLiveData, resultLiveData));
        // shutdown only blocks new submissions, so the queued task still runs and the thread ends
        // afterwards.
        executor.shutdown();
        // Returned before the task has run, so it may still be empty when the caller receives it.
        return resultLiveData;
    }

}
