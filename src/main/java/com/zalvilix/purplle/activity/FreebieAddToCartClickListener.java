/*
 * Sends the freebies picked on the choice-of-freebie screen to the add-freebie-to-cart endpoint.
 * It builds the request parameters from the activity's selected ids and offer id, then creates a
 * POST request through the view model's repository holder. The result LiveData is observed with
 * FreebieCartObserver for the lifetime of the activity.
 */
package com.zalvilix.purplle.activity;

import android.view.View;

import androidx.lifecycle.Transformations;

import com.zalvilix.purplle.model.choiceoffreebies.AddFreebieToCartResponse;
import com.zalvilix.purplle.repository.AddFreebieToCartRequest;
import com.zalvilix.purplle.repository.ApplicationHolder2;
import com.zalvilix.purplle.repository.ResourceValueMapper;

import app.helpers.TaggedString;
import app.viewmodels.FreebieViewModel;

import java.util.HashMap;

import org.apache.commons.lang.StringUtils;

public final class FreebieAddToCartClickListener implements View.OnClickListener {
    public final ChoiceOfFreebieActivity activity;

    public FreebieAddToCartClickListener(ChoiceOfFreebieActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The ids are joined with commas, so ids 12 and 15 become "12,15".
        String productIds = StringUtils.join(activity.selectedProductIds, ",");
        String offerId = activity.offerType;
        HashMap<String, String> params = new HashMap<>();
        // offerType holds the offer id that the freebie observer stored when the offer loaded.
        params.put("offerid", offerId);
        params.put("item_ids", productIds);
        FreebieViewModel viewModel = activity.viewModel;
        TaggedString requestPath = new TaggedString("/api/shop/addfreebietocart");
        ApplicationHolder2 repository = viewModel.applicationHolder;
        // The request uses the application context rather than the activity, so it does not hold
        // the screen.
        AddFreebieToCartRequest request = new AddFreebieToCartRequest("post",
                repository.application.getApplicationContext(), params, requestPath, AddFreebieToCartResponse.class);
        ResourceValueMapper mapper = new ResourceValueMapper(repository, request);
        // Each click builds a new request and adds a new observer tied to the activity's
        // lifecycle.
        Transformations.switchMap(request.liveData, mapper).observe(activity, new FreebieCartObserver(activity));
    }
}
