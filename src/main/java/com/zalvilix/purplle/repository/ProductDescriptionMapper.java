/*
 * When invoked, starts a ProductDetailTask on a new single-thread executor with the repository,
 * the request holder's liveData and a fresh MutableLiveData, then returns that live data at once,
 * before the task has posted anything. The invoke argument is not used. Each call creates its own
 * executor and its own result live data.
 */
package com.zalvilix.purplle.repository;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import app.helpers.TaggedString;

import com.zalvilix.purplle.model.ItemDetail.ProductDescription;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function1;

/**
 * Runs the product description mapping on a background thread and returns the
 * live data that the mapped result is posted to.
 */
public final class ProductDescriptionMapper implements Function1 {
    public final HomeWidgetRepository repository;
    public final ProductDescriptionRepository requestHolder;

    public ProductDescriptionMapper(HomeWidgetRepository repository, ProductDescriptionRepository requestHolder) {
        this.repository = repository;
        this.requestHolder = requestHolder;
    }

    @Override
    public final Object invoke(Object o) {
        MutableLiveData<Pair<ProductDescription, TaggedString>> result = requestHolder.liveData;
        MutableLiveData data = new MutableLiveData<>();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new ProductDetailTask(repository, result, data));
        // shutdown lets the already submitted task run to completion while refusing new work, so
        // the thread ends once the task is done.
        executor.shutdown();
        return data;
    }
}
