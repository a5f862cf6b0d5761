/*
 * Models one product card that Gson parses and that can be passed on as a Parcelable. Most fields
 * map from JSON keys through @SerializedName. Gson skips the transient fields, which the screens
 * fill. The Parcel constructor and writeToParcel mirror each other value by value: booleans become
 * bytes, CharSequence texts become plain strings, and the third-party JSON element becomes its
 * text form. Two derived getters unwrap the raw third-party element and pick the first preload
 * media item.
 */
package com.zalvilix.purplle.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.zalvilix.purplle.model.ItemDetail.MultipleVariants;
import com.zalvilix.purplle.model.ItemDetail.ProductImages;
import com.zalvilix.purplle.model.video.Video;
import com.zalvilix.purplle.model.videoCom.Meta;

import java.util.ArrayList;
import java.util.List;

/**
 * One product card of a listing or widget (parsed with Gson from the items that the listing and
 * widget endpoints send), with its pricing, images, variants and try-on flags, plus the row's list
 * state: display type, widget id, in-cart, liked, checked and impression-sent marks.
 */
public class Items implements Parcelable {
    private String id;
    private String name;
    @SerializedName("item_type")
    private String itemType;
    @SerializedName("data_image")
    private ArrayList<DataImage> dataImage;
    /**
     * These two have no annotation, so Gson matches them by their field names unless a naming
     * policy says otherwise.
     */
    private String category_id;
    private String category_name;
    @SerializedName("brand_id")
    private String brandId;
    @SerializedName("brand_name")
    private String brandName;
    @SerializedName("data_pricing")
    private DataPricing dataPricing;
    @SerializedName("data_socialaction")
    private DataSocialAction dataSocialaction;
    @SerializedName("stock_status")
    private String stockStatus;
    /**
     * isInCart and isLiked (from "isliked") stay ints as in the JSON, and their setters let a
     * card's marks change without a new response.
     */
    private int isInCart;
    @SerializedName("isliked")
    private int isLiked;
    /**
     * Row selection mark. It is parcelled as a byte 1 or 0, and any non-zero byte reads back as
     * true.
     */
    private boolean idChecked;
    @SerializedName("offers_pd")
    private OfferPD offerPd;
    /**
     * An ArrayList because createTypedArrayList returns one. A null list written by writeTypedList
     * reads back as null.
     */
    @SerializedName("multiple_variants")
    private ArrayList<MultipleVariants> variants;
    @SerializedName("product_tag")
    private String producTag;
    private ArrayList<ProductImages> productImages;
    /**
     * There is no setter here, so this flag changes only through parsing or unparcelling.
     */
    private boolean isRecommendation;
    /**
     * impressionSent and impressionFired are separate flags, each with its own setter. Both are
     * parcelled, so a card keeps either mark after a round trip.
     */
    private boolean impressionSent;
    private boolean impressionFired;
    private String grammage;
    @SerializedName("thumb_image_url")
    private String thumbImageUrl;
    @SerializedName("primary_image_url")
    private String primaryImageUrl;
    // Not under "x_id" and "widget_id": RecommendationResponse, a listing row of this type, reads those names
    // itself, and Gson takes one field for a name in a class and its superclasses.
    private String xId;
    @SerializedName("target_entity_tag")
    private String targetEntityTag;
    private String widgetId;
    /**
     * "is_elite" and "iselite" are two separate keys held in two ints. Each getter returns only
     * its own field, so a reader must use the one its JSON source sends.
     */
    @SerializedName("is_elite")
    private int isElite;
    @SerializedName("iselite")
    private int iselite;
    /**
     * Parsed from "display_type" and replaceable through setDisplayType. A missing key leaves 0.
     */
    @SerializedName("display_type")
    private int displayType;
    @SerializedName("bucket_type")
    private String bucketType;
    @SerializedName("is_high_match")
    private String isHighMatch;
    @SerializedName("item_count")
    private String itemCount;
    private Meta meta;
    private String rating;
    private String discount;
    @SerializedName("avg_rating")
    private String avgRating;
    @SerializedName("total_rating")
    private String totalRating;
    @SerializedName("header_title")
    private String headerTitle;
    @SerializedName("arrow_button_text")
    private String arrowButtonText;
    @SerializedName("is_show_arrow_button")
    private int isShowArrowButton;
    /**
     * The try-on values below are taken as sent: ints for the flags, and strings for the icon URL,
     * deep link and tooltip text. None is derived here.
     */
    @SerializedName("check_try_on")
    private int checkTryOn;
    @SerializedName("is_try_on")
    private int isTryOn;
    @SerializedName("is_try_on_show_icon")
    private int isTryOnShowIcon;
    @SerializedName("is_try_on_icon_url")
    private String isTryOnIconUrl;
    @SerializedName("is_try_on_deeplink")
    private String isTryOnDeepLink;
    @SerializedName("is_try_on_show_tooltip")
    private int isTryOnShowToolTip;
    @SerializedName("is_try_on_show_tooltip_text")
    private String isTryOnShowToolTipText;
    /** Sentiment lines of a thread item; ThreadDetailActivity renders them into sentimentsString. */
    private ArrayList<com.zalvilix.purplle.model.reviews.QuestionChart> sentiments;
    /**
     * Neither this list nor sentiments is written to the parcel, so both are null on an
     * unparcelled copy. Only their rendered strings travel.
     */
    @SerializedName("product_groups")
    private ArrayList<com.zalvilix.purplle.model.Item.ProductGroup> productGroups;
    /** Position of the thread section that lists this item. */
    private transient int parentPosition;
    /**
     * Transient, so Gson never fills these two. In a parcel they travel as plain text, and the
     * Parcel constructor stores String values back.
     */
    private transient CharSequence sentimentsString;
    private transient CharSequence productGroupString;
    /**
     * Read from JSON under its field name and parcelled as a byte. It has no setter.
     */
    private boolean fentaNorAvailable;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getItemType() {
        return itemType;
    }

    public ArrayList<DataImage> getDataImage() {
        return dataImage;
    }

    public void setDataImage(ArrayList<DataImage> dataImage) {
        this.dataImage = dataImage;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public DataPricing getDataPricing() {
        return dataPricing;
    }

    public void setDataPricing(DataPricing dataPricing) {
        this.dataPricing = dataPricing;
    }

    public DataSocialAction getDataSocialaction() {
        return dataSocialaction;
    }

    public void setDataSocialaction(DataSocialAction dataSocialaction) {
        this.dataSocialaction = dataSocialaction;
    }

    public String getStockStatus() {
        return stockStatus;
    }

    public void setStockStatus(String stockStatus) {
        this.stockStatus = stockStatus;
    }

    public int getIsInCart() {
        return isInCart;
    }

    public void setIsInCart(int isInCart) {
        this.isInCart = isInCart;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public boolean isIdChecked() {
        return idChecked;
    }

    public void setIdChecked(boolean idChecked) {
        this.idChecked = idChecked;
    }

    public OfferPD getOfferPd() {
        return offerPd;
    }

    public ArrayList<MultipleVariants> getVariants() {
        return variants;
    }

    public void setVariants(ArrayList<MultipleVariants> variants) {
        this.variants = variants;
    }

    public String getProducTag() {
        return producTag;
    }

    public ArrayList<ProductImages> getProductImages() {
        return productImages;
    }

    public void setProductImages(ArrayList<ProductImages> productImages) {
        this.productImages = productImages;
    }

    public boolean isRecommendation() {
        return isRecommendation;
    }

    public boolean isImpressionSent() {
        return impressionSent;
    }

    public void setImpressionSent(boolean impressionSent) {
        this.impressionSent = impressionSent;
    }

    public boolean isImpressionFired() {
        return impressionFired;
    }

    public void setImpressionFired(boolean impressionFired) {
        this.impressionFired = impressionFired;
    }

    public String getGrammage() {
        return grammage;
    }

    public String getThumbImageUrl() {
        return thumbImageUrl;
    }

    public String getPrimaryImageUrl() {
        return primaryImageUrl;
    }

    /**
     * getxId and getItemXId return the same field, and setxId and setXId both write it, so either
     * spelling reaches one value.
     */
    public String getxId() {
        return xId;
    }

    public String getItemXId() {
        return xId;
    }

    public void setxId(String xId) {
        this.xId = xId;
    }

    public void setXId(String xId) {
        this.xId = xId;
    }

    public String getTargetEntityTag() {
        return targetEntityTag;
    }

    public String getWidgetId() {
        return widgetId;
    }

    public void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }

    public int getIsElite() {
        return isElite;
    }

    public void setIsElite(int isElite) {
        this.isElite = isElite;
    }

    public int getIselite() {
        return iselite;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public String getBucketType() {
        return bucketType;
    }

    public String getIsHighMatch() {
        return isHighMatch;
    }

    public String getItemCount() {
        return itemCount;
    }

    public void setItemCount(String itemCount) {
        this.itemCount = itemCount;
    }

    public Meta getMeta() {
        return meta;
    }

    public String getRating() {
        return rating;
    }

    public String getDiscount() {
        return discount;
    }

    public String getAvgRating() {
        return avgRating;
    }

    public String getTotalRating() {
        return totalRating;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public String getArrowButtonText() {
        return arrowButtonText;
    }

    public int getIsShowArrowButton() {
        return isShowArrowButton;
    }

    public int getCheckTryOn() {
        return checkTryOn;
    }

    public int getIsTryOn() {
        return isTryOn;
    }

    public int getIsTryOnShowIcon() {
        return isTryOnShowIcon;
    }

    public String getIsTryOnIconUrl() {
        return isTryOnIconUrl;
    }

    public String getIsTryOnDeepLink() {
        return isTryOnDeepLink;
    }

    public int getIsTryOnShowToolTip() {
        return isTryOnShowToolTip;
    }

    public String getIsTryOnShowToolTipText() {
        return isTryOnShowToolTipText;
    }

    public ArrayList<com.zalvilix.purplle.model.reviews.QuestionChart> getSentiments() {
        return sentiments;
    }

    public ArrayList<com.zalvilix.purplle.model.Item.ProductGroup> getProductGroups() {
        return productGroups;
    }

    /**
     * parentPosition is transient and not parcelled, so it reads 0 after unparcelling until it is
     * set again.
     */
    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public CharSequence getSentimentsString() {
        return sentimentsString;
    }

    public void setSentimentsString(CharSequence sentimentsString) {
        this.sentimentsString = sentimentsString;
    }

    public CharSequence getProductGroupString() {
        return productGroupString;
    }

    public void setProductGroupString(CharSequence productGroupString) {
        this.productGroupString = productGroupString;
    }

    public boolean isFentaNorAvailable() {
        return fentaNorAvailable;
    }

    /**
     * Kept as a raw JsonElement so any JSON shape under this key parses; the getter below narrows
     * it to an object.
     */
    @SerializedName("third_party_recommendation")
    private JsonElement thirdPartyEventParams;
    /**
     * Not parcelled. Only the first entry is ever returned, through getPreloadVideo.
     */
    @SerializedName("pdp_preload_media")
    private List<Video> preloadVideo;

    /** The third-party recommendation parameters, or null when the field is absent or JSON null. */
    public JsonObject getThirdPartyEventParams() {
        // For {"k":"v"} this returns that object. An array, a primitive or JsonNull all give null.
        return thirdPartyEventParams instanceof JsonObject ? (JsonObject) thirdPartyEventParams : null;
    }

    /** The first media item to preload on the product page, or null. */
    public Video getPreloadVideo() {
        // The null check runs before isEmpty so an absent key gives null. For a list [a, b] it
        // returns a.
        return preloadVideo == null || preloadVideo.isEmpty() ? null : preloadVideo.get(0);
    }

    /**
     * Gson uses this constructor, so every field starts null, 0 or false before parsing fills it.
     */
    public Items() {
    }

    /** Parcels every field but meta and the preload media; the third-party parameters travel as JSON text. */
    protected Items(Parcel in) {
        // Must read in exactly writeToParcel's order, because a Parcel carries no field names and
        // one misplaced line shifts every later value into the wrong field.
        id = in.readString();
        name = in.readString();
        itemType = in.readString();
        // createTypedArrayList returns null when writeTypedList was given null, and otherwise
        // rebuilds each entry through DataImage.CREATOR.
        dataImage = in.createTypedArrayList(DataImage.CREATOR);
        category_id = in.readString();
        category_name = in.readString();
        brandId = in.readString();
        brandName = in.readString();
        // Nested objects are rebuilt with their own class loaders. Null objects come back as null.
        dataPricing = in.readParcelable(DataPricing.class.getClassLoader());
        dataSocialaction = in.readParcelable(DataSocialAction.class.getClassLoader());
        stockStatus = in.readString();
        isInCart = in.readInt();
        isLiked = in.readInt();
        // Booleans travel as single bytes, and any non-zero byte reads as true.
        idChecked = in.readByte() != 0;
        offerPd = in.readParcelable(OfferPD.class.getClassLoader());
        variants = in.createTypedArrayList(MultipleVariants.CREATOR);
        producTag = in.readString();
        productImages = in.createTypedArrayList(ProductImages.CREATOR);
        isRecommendation = in.readByte() != 0;
        impressionSent = in.readByte() != 0;
        impressionFired = in.readByte() != 0;
        grammage = in.readString();
        thumbImageUrl = in.readString();
        primaryImageUrl = in.readString();
        xId = in.readString();
        targetEntityTag = in.readString();
        widgetId = in.readString();
        isElite = in.readInt();
        iselite = in.readInt();
        displayType = in.readInt();
        bucketType = in.readString();
        isHighMatch = in.readString();
        itemCount = in.readString();
        rating = in.readString();
        discount = in.readString();
        avgRating = in.readString();
        totalRating = in.readString();
        headerTitle = in.readString();
        arrowButtonText = in.readString();
        isShowArrowButton = in.readInt();
        checkTryOn = in.readInt();
        isTryOn = in.readInt();
        isTryOnShowIcon = in.readInt();
        isTryOnIconUrl = in.readString();
        isTryOnDeepLink = in.readString();
        isTryOnShowToolTip = in.readInt();
        isTryOnShowToolTipText = in.readString();
        // The CharSequence fields come back as Strings, since they were written with writeString.
        sentimentsString = in.readString();
        productGroupString = in.readString();
        fentaNorAvailable = in.readByte() != 0;
        // A null marker stays null, and any other text is parsed again. "{\"a\":1}" becomes a
        // JsonObject, and "null" written for JsonNull becomes JsonNull.
        String params = in.readString();
        thirdPartyEventParams = params == null ? null : JsonParser.parseString(params);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes each value in the order the Parcel constructor reads it. sentiments,
        // productGroups and parentPosition are not written either.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(itemType);
        dest.writeTypedList(dataImage);
        dest.writeString(category_id);
        dest.writeString(category_name);
        dest.writeString(brandId);
        dest.writeString(brandName);
        dest.writeParcelable(dataPricing, flags);
        dest.writeParcelable(dataSocialaction, flags);
        dest.writeString(stockStatus);
        dest.writeInt(isInCart);
        dest.writeInt(isLiked);
        dest.writeByte((byte) (idChecked ? 1 : 0));
        dest.writeParcelable(offerPd, flags);
        dest.writeTypedList(variants);
        dest.writeString(producTag);
        dest.writeTypedList(productImages);
        dest.writeByte((byte) (isRecommendation ? 1 : 0));
        dest.writeByte((byte) (impressionSent ? 1 : 0));
        dest.writeByte((byte) (impressionFired ? 1 : 0));
        dest.writeString(grammage);
        dest.writeString(thumbImageUrl);
        dest.writeString(primaryImageUrl);
        dest.writeString(xId);
        dest.writeString(targetEntityTag);
        dest.writeString(widgetId);
        dest.writeInt(isElite);
        dest.writeInt(iselite);
        dest.writeInt(displayType);
        dest.writeString(bucketType);
        dest.writeString(isHighMatch);
        dest.writeString(itemCount);
        dest.writeString(rating);
        dest.writeString(discount);
        dest.writeString(avgRating);
        dest.writeString(totalRating);
        dest.writeString(headerTitle);
        dest.writeString(arrowButtonText);
        dest.writeInt(isShowArrowButton);
        dest.writeInt(checkTryOn);
        dest.writeInt(isTryOn);
        dest.writeInt(isTryOnShowIcon);
        dest.writeString(isTryOnIconUrl);
        dest.writeString(isTryOnDeepLink);
        dest.writeInt(isTryOnShowToolTip);
        dest.writeString(isTryOnShowToolTipText);
        // toString flattens styled text to plain characters, so spans on these texts are not
        // carried over.
        dest.writeString(sentimentsString == null ? null : sentimentsString.toString());
        dest.writeString(productGroupString == null ? null : productGroupString.toString());
        dest.writeByte((byte) (fentaNorAvailable ? 1 : 0));
        // toString of a JsonElement gives its JSON text, which the Parcel constructor parses back
        // into an element.
        dest.writeString(thirdPartyEventParams == null ? null : thirdPartyEventParams.toString());
    }

    @Override
    public int describeContents() {
        // No file descriptors are parcelled, so no content flags are reported.
        return 0;
    }

    /**
     * Android finds this public static CREATOR field by name when it rebuilds Items, singly or as
     * arrays.
     */
    public static final Creator<Items> CREATOR = new Creator<Items>() {
        @Override
        public Items createFromParcel(Parcel in) {
            return new Items(in);
        }

        @Override
        public Items[] newArray(int size) {
            return new Items[size];
        }
    };
}

