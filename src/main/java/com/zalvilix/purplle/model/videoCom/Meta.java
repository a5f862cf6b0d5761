/*
 * Holds per-item metadata that Gson reads from JSON: feature strings, price and stock strings,
 * target entity and type values, a widget id, an x_id value and the item's position. Every member
 * is a plain bean property with no derived logic. Nothing here is Parcelable, so an Item copied
 * through a Parcel loses its Meta.
 */
package com.zalvilix.purplle.model.videoCom;

import com.google.gson.annotations.SerializedName;

public class Meta {
    @SerializedName("feature_type")
    private String featureType;
    @SerializedName("feature_value")
    private String featureValue;
    /**
     * A primitive int, so a missing or null "item_position" leaves 0, which cannot be told apart
     * from a real position of 0.
     */
    @SerializedName("item_position")
    private int itemPosition;
    /**
     * The only field without an annotation; Gson matches it on the field name "mrp" unless the
     * Gson instance uses another naming policy.
     */
    private String mrp;
    @SerializedName("offer_price")
    private String offerPrice;
    @SerializedName("our_price")
    private String ourPrice;
    @SerializedName("stock_status")
    private String stockStatus;
    @SerializedName("target_entity_id")
    private String targetEntityId;
    @SerializedName("target_entity_type")
    private String targetEntityType;
    @SerializedName("target_type")
    private String targetType;
    @SerializedName("target_type_value")
    private String targetTypeValue;
    @SerializedName("widget_id")
    private String widgetId;
    /**
     * Read from "x_id". Its accessor pair is getxId and setxId, with a lowercase x after get and
     * set.
     */
    @SerializedName("x_id")
    private String xId;

    public String getFeatureType() {
        return featureType;
    }

    public String getFeatureValue() {
        return featureValue;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public String getMrp() {
        return mrp;
    }

    public String getOfferPrice() {
        return offerPrice;
    }

    public String getOurPrice() {
        return ourPrice;
    }

    public String getStockStatus() {
        return stockStatus;
    }

    public String getTargetEntityId() {
        return targetEntityId;
    }

    public String getTargetEntityType() {
        return targetEntityType;
    }

    public String getTargetType() {
        return targetType;
    }

    public String getTargetTypeValue() {
        return targetTypeValue;
    }

    public String getWidgetId() {
        return widgetId;
    }

    public String getxId() {
        return xId;
    }

    public void setFeatureType(String featureType) {
        this.featureType = featureType;
    }

    public void setFeatureValue(String featureValue) {
        this.featureValue = featureValue;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public void setMrp(String mrp) {
        this.mrp = mrp;
    }

    public void setOfferPrice(String offerPrice) {
        this.offerPrice = offerPrice;
    }

    public void setOurPrice(String ourPrice) {
        this.ourPrice = ourPrice;
    }

    public void setStockStatus(String stockStatus) {
        this.stockStatus = stockStatus;
    }

    public void setTargetEntityId(String targetEntityId) {
        this.targetEntityId = targetEntityId;
    }

    public void setTargetEntityType(String targetEntityType) {
        this.targetEntityType = targetEntityType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public void setTargetTypeValue(String targetTypeValue) {
        this.targetTypeValue = targetTypeValue;
    }

    public void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }

    public void setxId(String xId) {
        this.xId = xId;
    }
}
