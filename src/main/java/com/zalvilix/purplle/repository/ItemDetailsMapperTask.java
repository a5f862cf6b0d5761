/*
 * Background step that turns a successful item-details result into a ProductDetailsModel carrying
 * the item id and availability, then posts it together with the original tag. It reads the pair
 * held by itemDetailsData when it runs, and it writes only to resultLiveData.
 */
package com.zalvilix.purplle.repository;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import app.helpers.TaggedString;

import com.zalvilix.purplle.model.ItemDetail.ItemDetails;
import com.zalvilix.purplle.model.ItemDetail.ItemDetailsResponse;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.cart.Status;
import com.zalvilix.purplle.model.videoCom.basicInfo.ProductDetailsModel;
import com.zalvilix.purplle.model.videoCom.basicInfo.ProductDetailsModelItem;

public final class ItemDetailsMapperTask implements Runnable {
    public final MutableLiveData itemDetailsData;
    public final AvailabilityMapper source;
    public final MutableLiveData resultLiveData;

    public ItemDetailsMapperTask(AvailabilityMapper availabilityMapper, MutableLiveData liveData, MutableLiveData resultLiveData) {
        this.source = availabilityMapper;
        this.itemDetailsData = liveData;
        this.resultLiveData = resultLiveData;
    }

    @Override
    public void run() {
        // Proceeds only for a SUCCESS resource with non-null data; any other status posts nothing.
        // The source must already hold a pair when this runs.
        if (((Pair<Resource<ItemDetailsResponse>, TaggedString>) itemDetailsData.getValue()).first.status == Status.SUCCESS && ((Pair<Resource<ItemDetailsResponse>, TaggedString>) itemDetailsData.getValue()).first.data != null) {
            ItemDetailsResponse response = ((Pair<Resource<ItemDetailsResponse>, TaggedString>) itemDetailsData.getValue()).first.data;
            ProductDetailsModel productDetailsModel = new ProductDetailsModel();
            // A response without an item still produces a success model, just with no item set.
            if(response.getItem() != null) {
                ItemDetails itemDetails = response.getItem();
                ProductDetailsModelItem pdpItem = new ProductDetailsModelItem();
                // A null id stays null. Otherwise the string must be a decimal integer: for
                // example, "1024" becomes 1024, while "abc" throws NumberFormatException.
                pdpItem.setItemId(itemDetails.getItemId() != null ? Integer.valueOf(Integer.parseInt(itemDetails.getItemId())) : null);
                if (itemDetails.getAvailability() != null) {
                    pdpItem.setAvailability(AvailabilityMapper.toAvailability(itemDetails));
                }
                productDetailsModel.setItem(pdpItem);
            }
            Pair<Resource<ProductDetailsModel>, TaggedString> responsePair = Pair.create(Resource.success(productDetailsModel), ((Pair<Resource<ItemDetailsResponse>, TaggedString>) itemDetailsData.getValue()).second);
            // postValue allows this to run off the main thread, and observers receive the value on
            // the main thread.
            resultLiveData.postValue(responsePair);
        }
    }
}
