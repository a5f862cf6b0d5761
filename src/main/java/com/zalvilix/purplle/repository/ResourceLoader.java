/*
 * Function1 that takes the Resource currently in the cart price drop request's LiveData and starts
 * an InvoiceUpdateScope task on a new single-thread executor. The task receives that Resource, a
 * new LiveData, the value 0 and the source LiveData, and the new LiveData is returned at once.
 */
package com.zalvilix.purplle.repository;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zalvilix.purplle.model.cart.Resource;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function1;

public final class ResourceLoader implements Function1 {
    public final RecoWidgetHelper owner;
    public final CartPriceDropRequest source;

    public ResourceLoader(RecoWidgetHelper owner, CartPriceDropRequest source) {
        this.owner = owner;
        this.source = source;
    }

    public final Object invoke(Object input) {
        RecoWidgetHelper recoWidgetHelper = this.owner;
        CartPriceDropRequest cartPriceDropRequest = this.source;
        recoWidgetHelper.getClass();
        LiveData liveData = cartPriceDropRequest.liveData;
        // The value is read on the calling thread before the task starts; an empty LiveData makes
        // this line throw NullPointerException.
        Resource value = (Resource) ((Pair) liveData.getValue()).first;
        MutableLiveData liveDataObject = new MutableLiveData();

        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new InvoiceUpdateScope(value, liveDataObject, 0, liveData));
        executor.shutdown();
        return liveDataObject;
    }
}
