/*
 * Runnable whose kind selects one of two jobs. Any non-zero kind passes source and target to
 * LogPusher.c, cast to a LogPusher and a JSONObject. Kind 0 reads the Resource<ItemResponse> from
 * the source LiveData's current Pair and collects the product widgets into the response's listing
 * item list. It then posts that same Resource object to the target LiveData.
 */
package com.zalvilix.purplle.repository;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.zalvilix.purplle.model.Item.ItemResponse;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.cart.Status;
import com.zalvilix.purplle.model.common.ListingItem;
import com.zalvilix.purplle.model.common.RecommendationResponse;

import app.helpers.TaggedString;

import in.dortarix.hypersdk.analytics.LogPusher;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class RecommendationTask implements Runnable {

    public final int kind;

    public RecommendationTask(int kind, Object source, Object target) {
        this.kind = kind;
        this.source = source;
        this.target = target;
    }


    public final Object source;

    public final Object target;

    @Override
    public final void run() {
        if (kind != 0) {
            LogPusher.c((LogPusher) source, (JSONObject) target);
            return;
        }

        final MutableLiveData<Pair<Resource<ItemResponse>, TaggedString>> sourceLiveData = (MutableLiveData<Pair<Resource<ItemResponse>, TaggedString>>) this.source;
        final MutableLiveData result = (MutableLiveData) this.target;

        Resource sourceResource = (Resource) (sourceLiveData.getValue().first);
        // A post happens only for SUCCESS with non-null data; any other status, or null data,
        // leaves the target LiveData without an update.
        if (sourceResource.status.equals(Status.SUCCESS)) {
            if (sourceResource != null && sourceResource.data != null) {
                List<RecommendationResponse> recommendationResponseList = ((ItemResponse) (sourceResource.data)).getWidgets();
                // listingItemList is stored on the response even when nothing matched, so the
                // ItemResponse ends with a non-null, possibly empty list. The Resource is modified
                // in place and then posted as is.
                ArrayList<ListingItem> listingItemList = new ArrayList<>();
                if (recommendationResponseList != null && !recommendationResponseList.isEmpty()) {

                    for (RecommendationResponse recommendationResponse : recommendationResponseList) {
                        // A widget is kept only if its type is "product", ignoring case, and it
                        // has at least one item. Kept widgets get display type 6 and keep their
                        // original order: for example, [product with 3 items, banner, product with
                        // none] yields one listing item.
                        if (recommendationResponse != null && recommendationResponse.getWidgetType() != null
                                && recommendationResponse.getItems() != null && !recommendationResponse.getItems().isEmpty() &&
                                recommendationResponse.getWidgetType().equalsIgnoreCase("product")) {
                            recommendationResponse.setDisplayType(6);
                            listingItemList.add(recommendationResponse);
                        }
                    }
                }

                ((ItemResponse) (sourceResource.data)).setListingItemList(listingItemList);

                ((MutableLiveData) result).postValue(sourceResource);

            }
        }
    }
}
