package com.zalvilix.purplle.model.offer;

import java.io.Serializable;

import json.JsonKey;

/**
 * One offer or product card. It is Serializable, so every non-transient field travels with it,
 * including isImpressionSent and slot.
 */
public class OfferItem implements Serializable {

    @JsonKey("avg_rating")
    private String avgRating;

    /**
     * Key link fills deepLink. deeplink_url goes to the separate deeplinkUrl field.
     */
    @JsonKey("link")
    private String deepLink;

    @JsonKey("deeplink_url")
    private String deeplinkUrl;

    @JsonKey("id")
    private String id;

    @JsonKey("stock_status")
    private String stockStatus;

    @JsonKey("name")
    private String name;

    @JsonKey("image")
    private String image;

    /**
     * price, offer_price and discount are strings, while offer_discount and total_discount are
     * ints, so comparing them needs parsing.
     */
    @JsonKey("price")
    private String price;

    @JsonKey("offer_price")
    private String offerPrice;

    @JsonKey("specialofferPrice")
    private String specialOfferPrice;

    /**
     * Key offer_text fills specialOfferText.
     */
    @JsonKey("offer_text")
    private String specialOfferText;

    @JsonKey("lp_url")
    private String lpUrl;

    @JsonKey("slug")
    private String slug;

    @JsonKey("tnc")
    private String tnc;

    @JsonKey("total_rating")
    private String totalRating;

    @JsonKey("discount")
    private String discount;

    @JsonKey("offer_discount")
    private int offerDiscount;

    @JsonKey("is_applied")
    private int isApplied;

    @JsonKey("discount_code")
    private String discountCode;

    @JsonKey("discount_image")
    private String discountImage;

    @JsonKey("aspect_ratio")
    private float aspectRatio;

    /**
     * Key date fills activityDate.
     */
    @JsonKey("date")
    private String activityDate;

    @JsonKey("total_discount")
    private int totalDiscount;

    @JsonKey("item_type")
    private String itemType;

    @JsonKey("visibility_id")
    private String visibilityId;

    @JsonKey("thumb_image_url")
    private String thumbImageUrl;

    @JsonKey("expiry_date")
    private String expiryDate;

    @JsonKey("description")
    private String description;

    @JsonKey("text")
    private String text;

    @JsonKey("heading")
    private String heading;

    private boolean isImpressionSent;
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
