/*
 * Only the integer code of the stored tag reaches the task, along with the repository's RecoWidget
 * LiveData; no other part of the tag is passed on. invoke ignores its input, and each call starts
 * its own thread and returns its own LiveData.
 */
package com.zalvilix.purplle.repository;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.zalvilix.purplle.model.RecoWidget;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.helpers.TaggedString;
import kotlin.jvm.functions.Function1;

/**
 * Runs an AlsoBoughtUpdater over the repository's result on a new executor and returns its
 * target LiveData right away.
 */
public final class RecoWidgetFetcherWithParams implements Function1 {
    public final HomeWidgetRepository owner;
    public final RecoWidgetRepository source;
    public final TaggedString params;

    public RecoWidgetFetcherWithParams(HomeWidgetRepository homeWidgetRepository, RecoWidgetRepository recoWidgetRepository, TaggedString params) {
        this.owner = homeWidgetRepository;
        this.source = recoWidgetRepository;
        this.params = params;
    }

    public final Object invoke(Object input) {
        HomeWidgetRepository homeWidgetRepository = this.owner;
        RecoWidgetRepository recoWidgetRepository = this.source;
        TaggedString tag = this.params;
        // getClass() makes a null owner throw NullPointerException before any work starts.
        homeWidgetRepository.getClass();
        MutableLiveData<Pair<RecoWidget, TaggedString>> liveData = recoWidgetRepository.liveData;
        // Reading code throws NullPointerException when the stored tag is null, and this happens
        // before the executor is created.
        int code = tag.code;
        MutableLiveData livedataObject = new MutableLiveData<>();
        // shutdown only refuses new tasks; the AlsoBoughtUpdater already submitted still runs to
        // completion.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new AlsoBoughtUpdater(liveData, code, livedataObject));
        executor.shutdown();
        return livedataObject;
    }
}
