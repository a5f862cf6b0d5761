/*
 * Describes a single offer or product card as Gson reads it from an offer widget: names, prices,
 * ratings, discount codes and images, links and dates, nearly all kept as raw strings. Two fields,
 * isImpressionSent and slot, carry no annotation, and Widget holds these items in its offeritem
 * list. Getters expose most fields; only the impression flag and isApplied can be changed after
 * parsing.
 */
package com.zalvilix.purplle.model.offer;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Implements Serializable, and every field is a String or a primitive, so an instance can go
 * through Java object serialization whole.
 */
public class OfferItem implements Serializable {

    @SerializedName("avg_rating")
    private String avgRating;

    /**
     * The link key fills deepLink, which getDeepLink returns; the separate deeplink_url value
     * lands in deeplinkUrl and is not what getDeepLink gives.
     */
    @SerializedName("link")
    private String deepLink;

    @SerializedName("deeplink_url")
    private String deeplinkUrl;

    @SerializedName("id")
    private String id;

    @SerializedName("stock_status")
    private String stockStatus;

    @SerializedName("name")
    private String name;

    @SerializedName("image")
    private String image;

    /**
     * Prices come as strings, so any arithmetic or comparison has to parse them first.
     */
    @SerializedName("price")
    private String price;

    @SerializedName("offer_price")
    private String offerPrice;

    @SerializedName("specialofferPrice")
    private String specialOfferPrice;

    /**
     * Read from offer_text, not from a key containing special.
     */
    @SerializedName("offer_text")
    private String specialOfferText;

    @SerializedName("lp_url")
    private String lpUrl;

    @SerializedName("slug")
    private String slug;

    @SerializedName("tnc")
    private String tnc;

    @SerializedName("total_rating")
    private String totalRating;

    @SerializedName("discount")
    private String discount;

    /**
     * offer_discount, is_applied and total_discount are ints; a missing key leaves each at 0.
     */
    @SerializedName("offer_discount")
    private int offerDiscount;

    @SerializedName("is_applied")
    private int isApplied;

    @SerializedName("discount_code")
    private String discountCode;

    @SerializedName("discount_image")
    private String discountImage;

    @SerializedName("aspect_ratio")
    private float aspectRatio;

    /**
     * The date key is stored as activityDate and kept unparsed.
     */
    @SerializedName("date")
    private String activityDate;

    @SerializedName("total_discount")
    private int totalDiscount;

    @SerializedName("item_type")
    private String itemType;

    @SerializedName("visibility_id")
    private String visibilityId;

    @SerializedName("thumb_image_url")
    private String thumbImageUrl;

    @SerializedName("expiry_date")
    private String expiryDate;

    @SerializedName("description")
    private String description;

    @SerializedName("text")
    private String text;

    @SerializedName("heading")
    private String heading;

    /**
     * Has no annotation and defaults to false unless it is set through setImpressionSent or a
     * same-named JSON key.
     */
    private boolean isImpressionSent;
    /**
     * Has no annotation and no setter, so it is null unless the JSON carries a slot key.
     */
    private String slot;


    public float getAspectRatio() {
        return aspectRatio;
    }

    public String getAvgRating() {
        return avgRating;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getDescription() {
        return description;
    }

    public String getDiscountCode() {
        return discountCode;
    }

    public String getDiscountImage() {
        return discountImage;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getHeading() {
        return heading;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getIsApplied() {
        return isApplied;
    }

    public String getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }

    public String getOfferPrice() {
        return offerPrice;
    }

    public String getPrice() {
        return price;
    }

    public String getSlot() {
        return slot;
    }

    public String getSlug() {
        return slug;
    }

    public String getStockStatus() {
        return stockStatus;
    }

    public String getThumbImageUrl() {
        return thumbImageUrl;
    }

    public String getTnc() {
        return tnc;
    }

    public String getTotalRating() {
        return totalRating;
    }

    public String getVisibilityId() {
        return visibilityId;
    }

    public boolean isImpressionSent() {
        return isImpressionSent;
    }

    public void setImpressionSent(boolean isImpressionSent) {
        this.isImpressionSent = isImpressionSent;
    }

    public void setIsApplied(int isApplied) {
        this.isApplied = isApplied;
    }

}
