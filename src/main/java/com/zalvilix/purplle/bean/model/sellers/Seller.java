/*
 * Describes one seller's offer for a product, parsed from JSON. It covers price strings, integer
 * discounts, stock and delivery details, and numeric flags. Each JSON field carries an explicit
 * key and @Expose. isSelected and tncText have neither, so they hold local state that starts at
 * false and null until set through their setters. Flags such as cart presence, fulfilment and
 * cash-on-delivery are ints rather than booleans, so callers compare the number.
 */
package com.zalvilix.purplle.bean.model.sellers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Seller {

    /**
     * Tracks which seller is currently chosen; it is not mapped to any JSON key.
     */
    private boolean isSelected;
    /**
     * Read from the "id" key; there is no accessor for it, so it is reachable only by reflection
     * or the parser.
     */
    @SerializedName(value = "id")
    @Expose
    private String productId;
    /**
     * Prices are stored as strings, so callers must parse them before comparing or adding.
     */
    @SerializedName(value = "price")
    @Expose
    private String price;
    @SerializedName(value = "our_price")
    @Expose
    private String ourPrice;
    @SerializedName(value = "offer_price")
    @Expose
    private String offerPrice;
    /**
     * The discount fields are ints; if a key is missing from the JSON, the field keeps its default
     * of 0.
     */
    @SerializedName(value = "discount")
    @Expose
    private int discount;
    @SerializedName(value = "offer_discount")
    @Expose
    private int offerDiscount;
    @SerializedName(value = "total_discount")
    @Expose
    private int totalDiscount;
    @SerializedName(value = "offer_text")
    @Expose
    private String offerText;
    /**
     * Priority is a string, so ordering sellers by it needs parsing; as strings, "10" sorts before
     * "9".
     */
    @SerializedName(value = "priority")
    @Expose
    private String priority;
    /**
     * Unlike price, ourPrice and offerPrice, this is an int, so a fractional value in the JSON
     * cannot be stored here.
     */
    @SerializedName(value = "discount_price")
    @Expose
    private int discountPrice;
    @SerializedName(value = "stock_status")
    @Expose
    private String stockStatus;
    @SerializedName(value = "seller_id")
    @Expose
    private String sellerId;
    @SerializedName(value = "seller_name")
    @Expose
    private String sellerName;
    /**
     * The key spelling must match the JSON exactly, so the field and key keep it as written.
     */
    @SerializedName(value = "is_purplle_fullfilled")
    @Expose
    private int isPurplleFullfilled;
    @SerializedName(value = "delivery_time")
    @Expose
    private String deliveryTime;
    /**
     * The JSON key is "isincart" with no underscores, unlike most other keys here.
     */
    @SerializedName(value = "isincart")
    @Expose
    private int isInCart;
    @SerializedName(value = "is_cod_available")
    @Expose
    private int isCodAvailable;
    /**
     * Has no JSON mapping; it stays null unless set through setTncText.
     */
    private String tncText;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOurPrice() {
        return ourPrice;
    }

    public void setOurPrice(String ourPrice) {
        this.ourPrice = ourPrice;
    }

    public String getOfferPrice() {
        return offerPrice;
    }

    public void setOfferPrice(String offerPrice) {
        this.offerPrice = offerPrice;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getOfferDiscount() {
        return offerDiscount;
    }

    public void setOfferDiscount(int offerDiscount) {
        this.offerDiscount = offerDiscount;
    }

    public int getTotalDiscount() {
        return totalDiscount;
    }

    public void setTotalDiscount(int totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public String getOfferText() {
        return offerText;
    }

    public void setOfferText(String offerText) {
        this.offerText = offerText;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(int discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getStockStatus() {
        return stockStatus;
    }

    public void setStockStatus(String stockStatus) {
        this.stockStatus = stockStatus;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public int getIsPurplleFullfilled() {
        return isPurplleFullfilled;
    }

    public void setIsPurplleFullfilled(int isPurplleFullfilled) {
        this.isPurplleFullfilled = isPurplleFullfilled;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public int getIsInCart() {
        return isInCart;
    }

    public void setIsInCart(int isInCart) {
        this.isInCart = isInCart;
    }

    public int getIsCodAvailable() {
        return isCodAvailable;
    }

    public void setIsCodAvailable(int isCodAvailable) {
        this.isCodAvailable = isCodAvailable;
    }


    /**
     * Reflects only local selection state set through setSelected, never server data.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getTncText() {
        return tncText;
    }

    /**
     * The only way this value is filled, since it is not mapped to JSON.
     */
    public void setTncText(String tncText) {
        this.tncText = tncText;
    }
}
