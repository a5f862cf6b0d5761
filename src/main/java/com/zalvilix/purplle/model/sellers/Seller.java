/*
 * Holds one seller's offer for a product, filled by Gson from the JSON key named in each field's
 * @SerializedName. Prices, priority and delivery time arrive as strings, and discounts and yes/no
 * flags arrive as ints, so callers parse prices themselves and compare flags against numbers. The
 * selection state and terms text carry no annotation. Gson fills them only if the JSON uses their
 * exact field names; otherwise they stay false and null until their setters run.
 */
package com.zalvilix.purplle.model.sellers;

import com.google.gson.annotations.SerializedName;

public class Seller {

    /**
     * Mapped from the JSON key "id", not "product_id". Renaming the field keeps the mapping,
     * because Gson goes by the annotation rather than the field name.
     */
    @SerializedName("id")
    private String productId;

    @SerializedName("seller_name")
    private String sellerName;

    @SerializedName("address")
    private String address;

    @SerializedName("email")
    private String email;

    @SerializedName("priority")
    private String priority;

    @SerializedName("seller_id")
    private String sellerId;

    /**
     * Prices are kept as strings, so a value such as "499.00" must be parsed before any
     * arithmetic. An absent key leaves null.
     */
    @SerializedName("price")
    private String price;

    @SerializedName("offer_text")
    private String offerText;

    @SerializedName("offer_price")
    private String offerPrice;

    @SerializedName("our_price")
    private String ourPrice;

    @SerializedName("stock_status")
    private String stockStatus;

    /**
     * Flag-style int. Gson leaves 0 when the key is absent, so 0 stands for both "no" and
     * "missing".
     */
    @SerializedName("is_purplle_fullfilled")
    private int isPurplleFullfilled;


    /**
     * Discount amounts are ints, unlike the string prices above. A JSON value with a fraction,
     * such as 10.5, makes Gson's int parsing throw rather than round.
     */
    @SerializedName("discount")
    private int discount;

    @SerializedName("offer_discount")
    private int offerDiscount;

    @SerializedName("discount_price")
    private int discountPrice;

    @SerializedName("total_discount")
    private int totalDiscount;

    @SerializedName("delivery_time")
    private String deliveryTime;


    @SerializedName("is_cod_available")
    private int isCodAvailable;

    @SerializedName("isincart")
    private int isInCart;

    /**
     * Not annotated. It is set through setSelected, and is read by Gson only if the JSON has a key
     * spelled isSelected.
     */
    private boolean isSelected;
    private String tncText;

    public String getAddress() {
        return address;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public int getDiscount() {
        return discount;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    public String getEmail() {
        return email;
    }

    public int getIsCodAvailable() {
        return isCodAvailable;
    }

    public int getIsInCart() {
        return isInCart;
    }

    public int getIsPurplleFullfilled() {
        return isPurplleFullfilled;
    }

    public int getOfferDiscount() {
        return offerDiscount;
    }

    public String getOfferPrice() {
        return offerPrice;
    }

    public String getOfferText() {
        return offerText;
    }

    public String getOurPrice() {
        return ourPrice;
    }

    public String getPrice() {
        return price;
    }

    public String getPriority() {
        return priority;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getSellerName() {
        return sellerName;
    }

    public String getStockStatus() {
        return stockStatus;
    }

    public String getTncText() {
        return tncText;
    }

    public int getTotalDiscount() {
        return totalDiscount;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setDiscountPrice(int discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIsCodAvailable(int isCodAvailable) {
        this.isCodAvailable = isCodAvailable;
    }

    public void setIsInCart(int isInCart) {
        this.isInCart = isInCart;
    }

    public void setIsPurplleFullfilled(int isPurplleFullfilled) {
        this.isPurplleFullfilled = isPurplleFullfilled;
    }

    public void setOfferDiscount(int offerDiscount) {
        this.offerDiscount = offerDiscount;
    }

    public void setOfferPrice(String offerPrice) {
        this.offerPrice = offerPrice;
    }

    public void setOfferText(String offerText) {
        this.offerText = offerText;
    }

    public void setOurPrice(String ourPrice) {
        this.ourPrice = ourPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public void setStockStatus(String stockStatus) {
        this.stockStatus = stockStatus;
    }

    public void setTncText(String tncText) {
        this.tncText = tncText;
    }

    public void setTotalDiscount(int totalDiscount) {
        this.totalDiscount = totalDiscount;
    }
}
