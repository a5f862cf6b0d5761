/*
 * Holds one seller's details for an item. Each field is bound to a JSON key through
 * @SerializedName, marked @Expose, and can be changed through its getter and setter.
 */
package com.zalvilix.purplle.bean.model.ItemDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Seller {
    @SerializedName(value = "seller_id")
    @Expose
    private String sellerId;

    @SerializedName(value = "seller_name")
    @Expose
    private String sellerName;

    /**
     * The seller count arrives as a string and is never parsed here, so callers must convert it
     * before doing arithmetic with it.
     */
    @SerializedName(value = "total_seller_count")
    @Expose
    private String sellerCount;

    /**
     * Bound to the key exactly as it is written in the annotation. The field is an int, so a
     * missing key leaves it at 0.
     */
    @SerializedName(value = "is_purplle_fullfilled")
    @Expose
    private int isPurplleFulfilled;

    @SerializedName(value = "tncText")
    @Expose
    private String tncText;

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

    public String getSellerCount() {
        return sellerCount;
    }

    public void setSellerCount(String sellerCount) {
        this.sellerCount = sellerCount;
    }

    public int getIsPurplleFulfilled() {
        return isPurplleFulfilled;
    }

    public void setIsPurplleFulfilled(int isPurplleFulfilled) {
        this.isPurplleFulfilled = isPurplleFulfilled;
    }

    public String getTncText() {
        return tncText;
    }

    public void setTncText(String tncText) {
        this.tncText = tncText;
    }
}
