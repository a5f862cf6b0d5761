/*
 * Function1 that reads the cart request's current Resource and starts a CartTask on a new
 * single-thread executor, returning a new LiveData at once. The task gets the helper, that
 * Resource, the context, the ArrayMap, the new LiveData and the source LiveData. The ArrayMap is
 * handed over by reference, so the task on the other thread works on the same map the caller
 * holds.
 */
package com.zalvilix.purplle.repository;

import android.content.Context;
import android.util.Pair;

import androidx.collection.ArrayMap;
import androidx.lifecycle.MutableLiveData;

import com.zalvilix.purplle.model.cart.Resource;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function1;

public final class ResourceTaskLauncher implements Function1 {
    public final RecoWidgetHelper owner;
    public final GetCartRequest source;
    public final ArrayMap cache;
    public final Context context;

    public ResourceTaskLauncher(RecoWidgetHelper owner, GetCartRequest source, ArrayMap cache, Context context) {
        this.owner = owner;
        this.source = source;
        this.cache = cache;
        this.context = context;
    }

    public final Object invoke(Object input) {
        RecoWidgetHelper recoWidgetHelper = this.owner;
        GetCartRequest getCartRequest = this.source;
        ArrayMap arrayMap = this.cache;
        Context context = this.context;
        // getClass() makes a null owner throw NullPointerException before anything else runs.
        recoWidgetHelper.getClass();
        MutableLiveData liveData = getCartRequest.liveData;
        // This snapshot is taken on the calling thread; a LiveData with no value throws
        // NullPointerException here.
        Resource value = (Resource) ((Pair) liveData.getValue()).first;
        MutableLiveData targetLiveData = new MutableLiveData();

        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new CartTask(recoWidgetHelper, value, context, arrayMap, targetLiveData, liveData));
        executor.shutdown();
        return targetLiveData;
    }
}
