/*
 * Builds an "also bought" result from the Resource in the first half of the source LiveData's
 * current Pair. When that Resource succeeded and its RecoWidget holds at least one item, the
 * widget and the constructor's position are set on a new ProductDetailResponse. The result is then
 * posted to the result LiveData as a success Resource, paired with the TaggedString from the
 * source pair. A non-success source posts nothing.
 */
package com.zalvilix.purplle.repository;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.zalvilix.purplle.model.ProductDetailResponse;
import com.zalvilix.purplle.model.RecoWidget;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.cart.Status;

import app.helpers.TaggedString;

public final class AlsoBoughtUpdater implements Runnable {

    public final int position;

    public AlsoBoughtUpdater(MutableLiveData source, int position, MutableLiveData result) {
        this.source = source;
        this.position = position;
        this.result = result;
    }

    public final MutableLiveData source;

    public final MutableLiveData result;

    @Override
    public final void run() {
        ProductDetailResponse detailResponse = new ProductDetailResponse();
        // source must already hold a non-null Pair when run executes, because its value is cast
        // and dereferenced directly.
        Resource sourceResource = (Resource) (((Pair) (source.getValue())).first);
        if (sourceResource.status == Status.SUCCESS) {
            RecoWidget recoWidget = ((RecoWidget) (sourceResource.data));
            if (recoWidget != null && recoWidget.getItems() != null && recoWidget.getItems().size() > 0) {

                if (recoWidget.getItems() != null) {
                    detailResponse.setAlsoBoughtWidget(recoWidget);

                    detailResponse.setRecoPosition(position);
                }
            }

            // A success Resource is posted even when the widget is null or empty; the response
            // then carries neither a widget nor a position.
            Resource resource = Resource.success(detailResponse);

            TaggedString taggedString = (TaggedString) ((Pair) (source.getValue())).second;

            Pair pair = Pair.create(resource, taggedString);

            result.postValue(pair);
        }
    }
}
