package com.zalvilix.purplle.repository;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import app.helpers.TaggedString;

import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.home.Widgets;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function1;

/**
 * Runs the widgets mapping on a background thread and returns the live data that
 * the mapped result is posted to.
 */
public final class WidgetsMapper implements Function1 {
    public final HomeWidgetRepository service;
    public final WidgetsRequest widgetsHolder;

    public WidgetsMapper(HomeWidgetRepository service, WidgetsRequest widgetsHolder, int repository) {
        this.service = service;
        this.widgetsHolder = widgetsHolder;
    }

    /**
     * Hands widgetsHolder.liveData and a fresh live data to ProductOverviewRunnable on a new
     * single-thread executor. The still-empty live data is returned immediately.
     */
    @Override
    public final Object invoke(Object o) {
        MutableLiveData<Pair<Resource<Widgets>, TaggedString>> injectedVariable = widgetsHolder.liveData;
        MutableLiveData data = new MutableLiveData<>();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new ProductOverviewRunnable(injectedVariable, data));
        executor.shutdown();
        return data;
    }
}
