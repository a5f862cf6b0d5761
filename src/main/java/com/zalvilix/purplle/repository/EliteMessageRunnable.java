/*
 * Copies a successful elite-message result from one LiveData to another, wrapping the data in a
 * fresh success Resource while keeping the source pair's TaggedString.
 */
package com.zalvilix.purplle.repository;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import app.helpers.TaggedString;

import com.zalvilix.purplle.model.ItemDetail.EliteMessageResponse;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.cart.Status;

public final class EliteMessageRunnable implements Runnable {
    public final MutableLiveData<Pair<Resource<EliteMessageResponse>, TaggedString>> source;
    public final MutableLiveData<Pair<Resource<EliteMessageResponse>, TaggedString>> result;

    public EliteMessageRunnable(
            MutableLiveData<Pair<Resource<EliteMessageResponse>, TaggedString>> source,
            MutableLiveData<Pair<Resource<EliteMessageResponse>, TaggedString>> result) {
        this.source = source;
        this.result = result;
    }

    @Override
    public void run() {
        // Both a SUCCESS status and non-null data are required; otherwise nothing is posted and
        // the result keeps its previous value.
        if (source.getValue().first.status == Status.SUCCESS && source.getValue().first.data != null) {
            Resource<EliteMessageResponse> successResource = Resource.success(source.getValue().first.data);
            Pair<Resource<EliteMessageResponse>, TaggedString> resourceTaggedStringPair = Pair.create(successResource, source.getValue().second);
            // postValue allows this to run on a background thread, and observers receive the value
            // on the main thread.
            result.postValue(resourceTaggedStringPair);
        }
    }
}
