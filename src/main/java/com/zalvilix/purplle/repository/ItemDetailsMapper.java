/*
 * Runnable that converts a successful ItemDetailsResponse into a ProductDetailsModel and posts it
 * to resultLiveData. The response arrives in a LiveData as a Pair of Resource and TaggedString,
 * and the same tag goes out with the result. It copies status, xId, product and seller ids and the
 * deeplink, then builds the item from name, cart flag, ratings, images and availability, the last
 * through AvailabilityMapper's static method. Nothing is posted when the resource is not a success
 * or carries no data.
 */
package com.zalvilix.purplle.repository;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.helpers.TaggedString;

import com.zalvilix.purplle.model.ItemDetail.ItemDetails;
import com.zalvilix.purplle.model.ItemDetail.ItemDetailsResponse;
import com.zalvilix.purplle.model.ItemDetail.ProductImages;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.cart.Status;
import com.zalvilix.purplle.model.videoCom.basicInfo.Image;
import com.zalvilix.purplle.model.videoCom.basicInfo.Meta;
import com.zalvilix.purplle.model.videoCom.basicInfo.ProductDetailsModel;
import com.zalvilix.purplle.model.videoCom.basicInfo.ProductDetailsModelItem;

import java.util.ArrayList;

public final class ItemDetailsMapper implements Runnable {

    public final AvailabilityMapper mapper;

    public final MutableLiveData responseLiveData;

    public final MutableLiveData resultLiveData;

    public ItemDetailsMapper(AvailabilityMapper mapper, MutableLiveData responseLiveData, MutableLiveData resultLiveData) {
        super();
        this.mapper = mapper;
        this.responseLiveData = responseLiveData;
        this.resultLiveData = resultLiveData;
    }

    @Override
    public final void run() {
        // Every getValue() call reads the current value, so the tag posted at the end comes from
        // whichever Pair is stored at that moment.
        LiveData responseLiveData = this.responseLiveData;
        // A non-success status or null data ends the run without posting, so observers of
        // resultLiveData receive no error value from this task.
        if (((Resource) ((Pair) responseLiveData.getValue()).first).status == Status.SUCCESS && ((Resource) ((Pair) responseLiveData.getValue()).first).data != null) {
            ItemDetailsResponse response = (ItemDetailsResponse) ((Resource) ((Pair) responseLiveData.getValue()).first).data;

            ProductDetailsModel model = new ProductDetailsModel();
            model.setStatus(response.getStatus());
            model.setXId(response.getxId());

            if (response.getItem() != null) {
                model.setProductId(response.getItem().getItemId());

                if (response.getItem().getSeller() != null) {
                    model.setSellerId(response.getItem().getSeller().getSellerId());
                }
            }

            // A Meta is set in every case; its deeplink stays null when the response has no meta.
            Meta meta = new Meta();
            if (response.getMeta() != null) {
                meta.setDeeplink(response.getMeta().getDeeplink());
            }

            model.setMeta(meta);
            if (response.getItem() != null) {
                ItemDetails itemDetails = response.getItem();
                ProductDetailsModelItem modelItem = new ProductDetailsModelItem();
                // Numeric strings are parsed with Integer.parseInt and null stays null. For
                // example, "42" becomes 42, while a non-numeric string throws
                // NumberFormatException on the running thread.
                modelItem.setItemId(itemDetails.getItemId() != null ? Integer.valueOf(Integer.parseInt(itemDetails.getItemId())) : null);
                modelItem.setName(itemDetails.getName());
                modelItem.setAddToCart(itemDetails.isShowAddToCart());
                modelItem.setRatingCount(itemDetails.getRatingCount() != null
                        ? Integer.valueOf(Integer.parseInt(itemDetails.getRatingCount())) : null);
                modelItem.setReviewCount(itemDetails.getReviewCount());
                modelItem.setRating(itemDetails.getAvgRating());

                // When the response has no images or an empty list, the model item's images are
                // not set at all, rather than set to an empty list.
                if (itemDetails.getImages() != null && !itemDetails.getImages().isEmpty()) {
                    ArrayList<Image> images = new ArrayList<>();
                    for (ProductImages productImages : itemDetails.getImages()) {
                        Image image = new Image();
                        image.setType(productImages.getType());
                        image.setNum(productImages.getNum() != null ? Integer.valueOf(Integer.parseInt(productImages.getNum())) : null);
                        // imageAlt is cleared on every image because the source images supply
                        // none.
                        image.setImageAlt(null);
                        image.setThumbImage(productImages.getThumbImage());
                        image.setSmallImage(productImages.getSmallImage());
                        image.setPrimaryImage(productImages.getPrimaryImage());
                        images.add(image);
                    }

                    modelItem.setImages(images);
                }

                if (itemDetails.getAvailability() != null) {
                    // Called statically with the whole ItemDetails, not only its availability, and
                    // only when availability is non-null.
                    modelItem.setAvailability(AvailabilityMapper.toAvailability(itemDetails));
                }

                model.setItem(modelItem);
            }

            // postValue can be called from a background thread; the value is delivered to
            // observers later on the main thread.
            resultLiveData.postValue(Pair.create(Resource.success(model), (TaggedString) ((Pair) responseLiveData.getValue()).second));
        }
    }
}
