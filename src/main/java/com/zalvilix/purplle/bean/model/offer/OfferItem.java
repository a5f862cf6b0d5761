/*
 * Maps one offer entry from a JSON response onto fields through Gson, with each @SerializedName
 * giving the exact key to read and write. Getters and setters only store and return the field,
 * with no checks or conversion. Prices, ratings and discounts stay as the strings the response
 * carried, while the applied flag, aspect ratio and discount amounts arrive as primitives. A few
 * fields lack @Expose or a key annotation, and one boolean tracks impression state alongside the
 * parsed data. Implementing Serializable lets a whole item be passed on by Java serialization.
 */
package com.zalvilix.purplle.bean.model.offer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OfferItem implements Serializable {

    /**
     * Price values are kept as raw strings, so any numeric comparison or formatting must parse
     * them first; a missing key leaves them null.
     */
    @Expose
    @SerializedName(value = "price")
    private String price;

    @Expose
    @SerializedName(value = "offer_price")
    private String offerPrice;

    @Expose
    @SerializedName(value = "total_rating")
    private String totalRating;

    @Expose
    @SerializedName(value = "avg_rating")
    private String avgRating;

    @Expose
    @SerializedName(value = "discount")
    private String discount;

    @Expose
    @SerializedName(value = "deeplink_url")
    private String deeplinkUrl;

    @Expose
    @SerializedName(value = "heading")
    private String heading;

    /**
     * Primitive, so an absent key reads as 0, the same as an explicit 0 from the server.
     */
    @Expose
    @SerializedName(value = "is_applied")
    private int isApplied;

    /**
     * Defaults to 0.0f when the key is missing, so a caller sizing a view from it gets 0 rather
     * than null.
     */
    @Expose
    @SerializedName(value = "aspect_ratio")
    private float aspectRatio;

    @Expose
    @SerializedName(value = "total_discount")
    private int totalDiscount;

    @Expose
    @SerializedName(value = "offer_discount")
    private int offerDiscount;

    @SerializedName(value = "date")
    private String activityDate;

    public String getActivityDate() {
        return activityDate;
    }

    public void setActivityDate(String activityDate) {
        this.activityDate = activityDate;
    }

    @Expose
    @SerializedName(value = "image")
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void setDeeplinkUrl(String deeplinkUrl) {
        this.deeplinkUrl = deeplinkUrl;
    }

    public void setTnc(String tnc) {
        this.tnc = tnc;
    }

    /**
     * Separate from deeplinkUrl: "link" and "deeplink_url" are distinct keys, and each getter
     * returns only its own field, with no fallback between them.
     */
    @Expose
    @SerializedName(value = "link")
    private String deepLink;

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    @Expose
    @SerializedName(value = "text")
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Expose
    @SerializedName(value = "lp_url")
    private String lpUrl;

    public String getLpUrl() {
        return lpUrl;
    }

    public void setLpUrl(String lpUrl) {
        this.lpUrl = lpUrl;
    }

    @Expose
    @SerializedName(value = "description")
    private String description;

    @Expose
    @SerializedName(value = "tnc")
    private String tnc;

    @Expose
    @SerializedName(value = "name")
    private String name;

    @Expose
    @SerializedName(value = "id")
    private String id;

    @Expose
    @SerializedName(value = "discount_image")
    private String discountImage;

    @Expose
    @SerializedName(value = "discount_code")
    private String discountCode;

    @Expose
    @SerializedName(value = "expiry_date")
    private String expiryDate;

    @Expose
    @SerializedName(value = "item_type")
    private String itemType;


    @Expose
    @SerializedName(value = "slug")
    private String slug;

    @Expose
    @SerializedName(value = "thumb_image_url")
    private String thumbImageUrl;

    /**
     * The key is camel-cased as "specialofferPrice", unlike the snake_case keys around it; Gson
     * matches it exactly, so the case must stay as written.
     */
    @Expose
    @SerializedName(value = "specialofferPrice")
    private String specialOfferPrice;

    /**
     * Read from "offer_text", not from "text", which fills the separate text field.
     */
    @Expose
    @SerializedName(value = "offer_text")
    private String specialOfferText;

    @Expose
    @SerializedName(value = "stock_status")
    private String stockStatus;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTnc() {
        return tnc;
    }


    private String slot;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDiscountImage() {
        return discountImage;
    }

    public void setDiscountImage(String discountImage) {
        this.discountImage = discountImage;
    }

    public String getDiscountCode() {
        return discountCode;
    }

    public void setDiscountCode(String discountCode) {
        this.discountCode = discountCode;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getThumbImageUrl() {
        return thumbImageUrl;
    }

    public void setThumbImageUrl(String thumbImageUrl) {
        this.thumbImageUrl = thumbImageUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOfferPrice() {
        return offerPrice;
    }

    public void setOfferPrice(String offerPrice) {
        this.offerPrice = offerPrice;
    }

    public String getTotalRating() {
        return totalRating;
    }

    public void setTotalRating(String totalRating) {
        this.totalRating = totalRating;
    }

    public String getAvgRating() {
        return avgRating;
    }

    public void setAvgRating(String avgRating) {
        this.avgRating = avgRating;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDeeplinkUrl() {
        return deeplinkUrl;
    }

    public String getHeading() {
        return heading;
    }

    public int getIsApplied() {
        return isApplied;
    }

    public void setIsApplied(int isApplied) {
        this.isApplied = isApplied;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public int getTotalDiscount() {
        return totalDiscount;
    }

    public void setTotalDiscount(int totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public int getOfferDiscount() {
        return offerDiscount;
    }

    public void setOfferDiscount(int offerDiscount) {
        this.offerDiscount = offerDiscount;
    }

    public String getSpecialOfferPrice() {
        return specialOfferPrice;
    }

    public void setSpecialOfferPrice(String specialOfferPrice) {
        this.specialOfferPrice = specialOfferPrice;
    }

    public String getSpecialOfferText() {
        return specialOfferText;
    }

    public void setSpecialOfferText(String specialOfferText) {
        this.specialOfferText = specialOfferText;
    }

    /**
     * visibilityId is declared further down; Gson maps by field, so declaration position has no
     * effect on parsing.
     */
    public String getVisibilityId() {
        return visibilityId;
    }

    private boolean isImpressionSent;

    public boolean isImpressionSent() {
        return isImpressionSent;
    }

    public void setImpressionSent(boolean impressionSent) {
        isImpressionSent = impressionSent;
    }

    @SerializedName(value = "visibility_id")
    private String visibilityId;

    /**
     * slot and stockStatus have getters only, so their values come solely from parsing or
     * deserialization.
     */
    public String getSlot() {
        return slot;
    }

    public String getStockStatus() {
        return stockStatus;
    }
}
