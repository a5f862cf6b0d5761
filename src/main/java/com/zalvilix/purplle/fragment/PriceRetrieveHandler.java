/*
 * Receives a Pair whose first element is a Resource of ProductDetailsModel, and returns Unit for
 * every handled status. With data it builds a query map of product id and seller id and sends a
 * GET request to the retrieve-price endpoint through the static FollowViewModel's
 * AvailabilityMapper. It then observes the mapped result on the view lifecycle with a
 * CallbackFunction that also holds the original model. Ordinal 2 does nothing, and an ordinal
 * outside 0 to 3 throws NoWhenBranchMatchedException.
 */
package com.zalvilix.purplle.fragment;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ItemDetail.ItemDetailsResponse;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.cart.Status;
import com.zalvilix.purplle.model.videoCom.basicInfo.ProductDetailsModel;
import com.zalvilix.purplle.repository.AvailabilityMapper;
import com.zalvilix.purplle.repository.ItemDetailLauncher;
import com.zalvilix.purplle.repository.ItemDetailsRequest2;

import app.helpers.TaggedString;
import app.viewmodels.FollowViewModel;

import java.util.HashMap;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Handles the product details result on the video page. With data it chains a retrieve-price call;
 * on ordinal 1 or 3 (error, network error) it hides the loader that the product tap showed.
 */
public final class PriceRetrieveHandler implements Function1 {
    public final BSVideoFragment fragment;
    /**
     * Product id sent when the details model has none.
     */
    public final String defaultProductId;

    public PriceRetrieveHandler(BSVideoFragment bSVideoFragment, String str) {
        this.fragment = bSVideoFragment;
        this.defaultProductId = str;
    }

    @Override
    public final Object invoke(Object obj) {
        Pair pair = (Pair) obj;
        Status status = ((Resource) pair.first).status;
        int i = status.ordinal();
        BSVideoFragment bSVideoFragment = this.fragment;
        if (i == 0) {
            ProductDetailsModel productDetailsModel = (ProductDetailsModel) ((Resource) pair.first).data;
            // Null data sends no price request and leaves the loader as it is.
            if (productDetailsModel != null) {
                HashMap hashMap = new HashMap();
                // For example, a model with a null product id and defaultProductId "123" puts
                // "123" under the product-id key. The key strings come from resources.
                hashMap.put(bSVideoFragment.getString(R.string.productId), productDetailsModel.getProductId() != null ? productDetailsModel.getProductId() : this.defaultProductId);
                // A missing seller id is sent as an empty string rather than left out of the map.
                hashMap.put(bSVideoFragment.getString(R.string.seller_id_key), productDetailsModel.getSellerId() != null ? productDetailsModel.getSellerId() : "");
                FollowViewModel followViewModel = BSVideoFragment.sRepository;
                LiveData retrievePriceApiCall;
                // When sRepository is null no request is made and nothing is observed.
                if (followViewModel != null) {
                    TaggedString endpoint = new TaggedString("neo/catalog/retrieveprice");
                    AvailabilityMapper repository = followViewModel.availabilityMapper;
                    Context applicationContext = repository.application.getApplicationContext();
                    ItemDetailsRequest2 request = new ItemDetailsRequest2("get", applicationContext, hashMap, endpoint, ItemDetailsResponse.class, 0);
                    // The price response becomes a ProductDetailsModel (ItemDetailsMapper) for CallbackFunction.
                    ItemDetailLauncher mapper = new ItemDetailLauncher(repository, request);
                    // switchMap turns each emission of the request's LiveData into the LiveData
                    // produced by ItemDetailLauncher.
                    retrievePriceApiCall = Transformations.switchMap(request.liveData, mapper);
                } else {
                    retrievePriceApiCall = null;
                }
                if (retrievePriceApiCall != null) {
                    // Observing with the view lifecycle owner ties the observer to the fragment's
                    // view, so it is removed when that view is destroyed.
                    retrievePriceApiCall.observe(bSVideoFragment.getViewLifecycleOwner(), new BSVideoFragment.FunctionObserver(new CallbackFunction(0, bSVideoFragment, productDetailsModel)));
                }
            }
        } else if (i == 1) {
            View view = bSVideoFragment.loaderView;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        } else if (i == 3) {
            View view2 = bSVideoFragment.loaderView;
            if (view2 != null) {
                view2.setVisibility(View.GONE);
            }
        } else if (i != 2) {
            throw new NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }
}
