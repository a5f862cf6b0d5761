/*
 * Represents one product card mapped by Gson from a product JSON object, adding image, pricing,
 * social, offer, variant and media fields to those of ProductOverViewList, and moves it between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * same fields in the same order, since a Parcel is read back strictly in sequence; CREATOR routes
 * unparcelling to that constructor. The third-party parameters, aspect ratio, product images,
 * preload media and the recommendation and impression flags are not written, so they return at
 * their defaults after a round trip.
 */
package com.zalvilix.purplle.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.zalvilix.purplle.model.ItemDetail.MultipleVariants;
import com.zalvilix.purplle.model.ItemDetail.ProductImages;
import com.zalvilix.purplle.model.ItemDetail.ProductOverViewList;
import com.zalvilix.purplle.model.video.Video;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MoreProductItem extends ProductOverViewList {
    @SerializedName("item_type")
    private String itemType;
    @SerializedName("data_image")
    private ArrayList<DataImage> dataImage;
    private String category_id;
    @SerializedName("brand_id")
    private String brandId;
    @SerializedName("brand_name")
    private String brandName;
    private String id;
    @SerializedName("data_pricing")
    private DataPricing dataPricing;
    @SerializedName("data_socialaction")
    private DataSocialAction dataSocialaction;
    private String category_name;
    private String name;
    @SerializedName("stock_status")
    private String stockStatus;
    private int isInCart;
    @SerializedName("isliked")
    private int isLiked;
    private boolean idChecked;
    @SerializedName("third_party_recommendation")
    @NonNull
    JsonElement thirdPartyEventParams;
    @SerializedName("offers_pd")
    private OfferPD offerPd;
    @SerializedName("multiple_variants")
    private ArrayList<MultipleVariants> variants;
    @SerializedName("product_tag")
    private String producTag;
    @SerializedName("aspect_ratio")
    private String aspectRatio;
    private ArrayList<ProductImages> productImages;
    /**
     * Both flags default to false, change only through their setters and are not parcelled.
     */
    private boolean isRecommendation;
    private boolean isImpressionSent;
    @SerializedName("pdp_preload_media")
    private List<Video> preloadVideo;
    @SerializedName("grammage")
    private String grammage;
    @SerializedName("thumb_image_url")
    private String thumbImageUrl;
    @SerializedName("primary_image_url")
    private String primaryImageUrl;
    @SerializedName("x_id")
    private String itemXId;
    @SerializedName("target_entity_tag")
    private String targetEntityTag;

    /**
     * Declaring the Parcel constructor removes the implicit no-argument one, so this empty
     * constructor keeps plain construction available.
     */
    public MoreProductItem() {
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getAspectRatio() {
        return aspectRatio;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public ArrayList<DataImage> getDataImage() {
        return dataImage;
    }

    public DataPricing getDataPricing() {
        return dataPricing;
    }

    public DataSocialAction getDataSocialaction() {
        return dataSocialaction;
    }

    public String getGrammage() {
        return grammage;
    }

    public String getId() {
        return id;
    }

    public int getIsInCart() {
        return isInCart;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public String getItemType() {
        return itemType;
    }

    public String getItemXId() {
        return itemXId;
    }

    public String getName() {
        return name;
    }

    public OfferPD getOfferPd() {
        return offerPd;
    }

    public Video getPreloadVideo() {
        if (preloadVideo == null || preloadVideo.isEmpty())
            return null;
        return preloadVideo.get(0);
    }

    public String getPrimaryImageUrl() {
        return primaryImageUrl;
    }

    public String getProducTag() {
        return producTag;
    }

    public ArrayList<ProductImages> getProductImages() {
        return productImages;
    }

    public String getStockStatus() {
        return stockStatus;
    }

    public String getTargetEntityTag() {
        return targetEntityTag;
    }

    public JsonObject getThirdPartyEventParams() {
        // A missing key leaves the field Java null, which is not an instance of JsonNull, so the
        // cast runs on null and also returns null. Any other element that is not a JsonObject,
        // such as an array, makes the cast throw ClassCastException.
        if (!(thirdPartyEventParams instanceof JsonNull))
            return (JsonObject) thirdPartyEventParams;
        else
            return null;
    }

    public String getThumbImageUrl() {
        return thumbImageUrl;
    }

    public ArrayList<MultipleVariants> getVariants() {
        return variants;
    }

    public boolean isIdChecked() {
        return idChecked;
    }

    public boolean isImpressionSent() {
        return isImpressionSent;
    }

    public boolean isRecommendation() {
        return isRecommendation;
    }

    public void setDataPricing(DataPricing dataPricing) {
        this.dataPricing = dataPricing;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImpressionSent(boolean impressionSent) {
        isImpressionSent = impressionSent;
    }

    public void setIsInCart(int isInCart) {
        this.isInCart = isInCart;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductImages(ArrayList<ProductImages> productImages) {
        this.productImages = productImages;
    }

    public void setRecommendation(boolean recommendation) {
        isRecommendation = recommendation;
    }

    public void setStockStatus(String stockStatus) {
        this.stockStatus = stockStatus;
    }

    public void setVariants(ArrayList<MultipleVariants> variants) {
        this.variants = variants;
    }

    public static final Parcelable.Creator<MoreProductItem> CREATOR = new Parcelable.Creator<MoreProductItem>() {
        @Override
        public MoreProductItem createFromParcel(Parcel in) {
            return new MoreProductItem(in);
        }

        @Override
        public MoreProductItem[] newArray(int size) {
            return new MoreProductItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format: each value must be read back at the same position
        // in the Parcel constructor, so adding or moving a field means changing both methods
        // together.
        dest.writeString(itemType);
        // writeTypedList records a null list with a marker, and createTypedArrayList then returns
        // null, so a null list comes back as null.
        dest.writeTypedList(dataImage);
        dest.writeString(category_id);
        dest.writeString(brandId);
        dest.writeString(brandName);
        dest.writeString(id);
        dest.writeParcelable(dataPricing, flags);
        dest.writeParcelable(dataSocialaction, flags);
        dest.writeString(category_name);
        dest.writeString(name);
        dest.writeString(stockStatus);
        dest.writeInt(isInCart);
        dest.writeInt(isLiked);
        // The flag goes out as byte 1 or 0, and the constructor reads any nonzero byte as true.
        dest.writeByte((byte) (idChecked ? 1 : 0));
        dest.writeParcelable(offerPd, flags);
        dest.writeTypedList(variants);
        dest.writeString(producTag);
        dest.writeString(grammage);
        dest.writeString(thumbImageUrl);
        dest.writeString(primaryImageUrl);
        dest.writeString(itemXId);
        dest.writeString(targetEntityTag);
    }

    public MoreProductItem(Parcel in) {
        itemType = in.readString();
        dataImage = in.createTypedArrayList(DataImage.CREATOR);
        category_id = in.readString();
        brandId = in.readString();
        brandName = in.readString();
        id = in.readString();
        // readParcelable needs a class loader that can find the concrete class, which the expected
        // class's loader supplies; a null written value reads back as null.
        dataPricing = in.readParcelable(DataPricing.class.getClassLoader());
        dataSocialaction = in.readParcelable(DataSocialAction.class.getClassLoader());
        category_name = in.readString();
        name = in.readString();
        stockStatus = in.readString();
        isInCart = in.readInt();
        isLiked = in.readInt();
        idChecked = in.readByte() != 0;
        offerPd = in.readParcelable(OfferPD.class.getClassLoader());
        // The creators passed here must match the element types written at the same positions in
        // writeToParcel.
        variants = in.createTypedArrayList(MultipleVariants.CREATOR);
        producTag = in.readString();
        grammage = in.readString();
        thumbImageUrl = in.readString();
        primaryImageUrl = in.readString();
        itemXId = in.readString();
        targetEntityTag = in.readString();
    }
}
