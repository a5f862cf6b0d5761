/*
 * Function1 that, on invoke, starts a ListingResultTask on a new single-thread executor and
 * returns a new, empty LiveData at once. The task receives the mapper, the request's LiveData, the
 * position, the context, Boolean.TRUE and that new LiveData. The input argument is ignored, and
 * the returned LiveData changes only when the task writes to it. shutdown stops further
 * submissions but lets the one task run to the end.
 */
package com.zalvilix.purplle.repository;

import android.content.Context;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.zalvilix.purplle.model.common.ListingRoot;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.helpers.TaggedString;
import kotlin.jvm.functions.Function1;

public final class ListingRootFetcher implements Function1 {
    public final ListingItemMapper owner;
    public final ListingRequest source;
    public final int position;
    public final Context context;

    public ListingRootFetcher(ListingItemMapper owner, ListingRequest source, int position, Context context) {
        this.owner = owner;
        this.source = source;
        this.position = position;
        this.context = context;
    }

    public final Object invoke(Object input) {
        ListingItemMapper listingItemMapper = this.owner;
        ListingRequest listingRequest = this.source;
        int position = this.position;
        Context context = this.context;
        // getClass() makes a null owner throw NullPointerException here, before any thread starts.
        listingItemMapper.getClass();
        MutableLiveData<Pair<ListingRoot, TaggedString>> liveData = listingRequest.liveData;
        Boolean boolObj = Boolean.TRUE;
        MutableLiveData liveDataObject = new MutableLiveData();

        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new ListingResultTask(listingItemMapper, liveData, position, context, boolObj, liveDataObject));
        executor.shutdown();
        return liveDataObject;
    }
}
