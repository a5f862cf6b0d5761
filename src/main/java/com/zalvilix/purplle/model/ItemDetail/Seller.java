/*
 * Holds seller details for a product: contact strings, an id and name, terms text, a seller count
 * kept as a string, an int fulfilment flag and two expiry dates. Every String getter except
 * getProductExpiryDate carries @Nullable, telling callers and lint that the value may be absent
 * and must be checked before use.
 */
package com.zalvilix.purplle.model.ItemDetail;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class Seller {

    private String address;

    private String email;

    /**
     * An int flag rather than a boolean; when the JSON omits it, it stays 0.
     */
    private int isPurplleFullfilled;

    private String sellerId;

    private String sellerName;

    private String tncText;

    /**
     * A count stored as a String, so callers must parse it before doing arithmetic with it.
     */
    private String totalSellerCount;

    private String expiryDate;

    @SerializedName("productExpiryDate")
    private String productExpiryDate;

    public
    @Nullable
    String getExpiryDate() {
        return expiryDate;
    }

    public
    @Nullable
    String getAddress() {
        return address;
    }

    public
    @Nullable
    String getEmail() {
        return email;
    }

    public int getIsPurplleFullfilled() {
        return isPurplleFullfilled;
    }

    public
    @Nullable
    String getSellerId() {
        return sellerId;
    }

    public
    @Nullable
    String getSellerName() {
        return sellerName;
    }

    public
    @Nullable
    String getTncText() {
        return tncText;
    }

    public
    @Nullable
    String getTotalSellerCount() {
        return totalSellerCount;
    }

    public void setAddress(@Nullable String address) {
        this.address = address;
    }

    public void setEmail(@Nullable String email) {
        this.email = email;
    }

    public void setIsPurplleFullfilled(int isPurplleFullfilled) {
        this.isPurplleFullfilled = isPurplleFullfilled;
    }

    public void setSellerId(@Nullable String sellerId) {
        this.sellerId = sellerId;
    }

    public void setSellerName(@Nullable String sellerName) {
        this.sellerName = sellerName;
    }

    public void setTncText(@Nullable String tncText) {
        this.tncText = tncText;
    }

    public void setTotalSellerCount(@Nullable String totalSellerCount) {
        this.totalSellerCount = totalSellerCount;
    }

    public String getProductExpiryDate() {
        return productExpiryDate;
    }
}
