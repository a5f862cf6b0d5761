/*
 * Converts a recommendation result into a product-detail result. It reads a Pair of Resource and
 * TaggedString from the source LiveData and posts a Pair of the same shape to the target. On
 * success the widget goes into a fresh ProductDetailResponse only when it has items and its id is
 * "ab"; on error the message, UI message and status code are carried over. postValue lets this run
 * off the main thread.
 */
package com.zalvilix.purplle.activity;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import app.helpers.TaggedString;

import com.zalvilix.purplle.model.ProductDetailResponse;
import com.zalvilix.purplle.model.RecoWidget;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.cart.Status;

public final class AlsoBoughtMergeRunnable implements Runnable {

    public final MutableLiveData sourceLiveData;
    public final MutableLiveData targetLiveData;

    public AlsoBoughtMergeRunnable(MutableLiveData sourceLiveData, MutableLiveData targetLiveData) {
        this.sourceLiveData = sourceLiveData;
        this.targetLiveData = targetLiveData;
    }

    @Override
    public void run() {
        ProductDetailResponse response = new ProductDetailResponse();
        // A null source value posts nothing, as does any status other than success or error, such
        // as loading.
        if (sourceLiveData.getValue() != null) {
            if (((Resource) ((Pair) sourceLiveData.getValue()).first).status == Status.SUCCESS) {
                RecoWidget recoWidget = (RecoWidget) ((Resource) ((Pair) sourceLiveData.getValue()).first).data;
                if (recoWidget != null && recoWidget.getItems() != null && recoWidget.getItems().size() > 0) {
                    // The match ignores case, so "AB" also qualifies; any other id leaves the
                    // response without an also-bought widget.
                    if (recoWidget.getWidgetId().equalsIgnoreCase("ab")) {
                        response.setAlsoBoughtWidget(recoWidget);
                    }
                }
                // Success is posted even when the widget was rejected, so observers then receive
                // an empty response; the tag from the source pair passes through unchanged.
                targetLiveData.postValue(Pair.create(Resource.success(response), (TaggedString) ((Pair) sourceLiveData.getValue()).second));
            } else if (((Resource) ((Pair) sourceLiveData.getValue()).first).status == Status.ERROR) {
                // The error Resource is rebuilt rather than reused, so it carries no payload, and
                // the two trailing arguments are null.
                targetLiveData.postValue(Pair.create(
                        Resource.error(((Resource) ((Pair) sourceLiveData.getValue()).first).getMessage(), ((Resource) ((Pair) sourceLiveData.getValue()).first).getUiMessage(), ((Resource) ((Pair) sourceLiveData.getValue()).first).getStatusCode(), null, null),
                        (TaggedString) ((Pair) sourceLiveData.getValue()).second));

            }
        }
    }
}
