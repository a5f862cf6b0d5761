package com.zalvilix.purplle.model.common;

import com.google.gson.annotations.SerializedName;

/**
 * Package-private, so only classes in com.zalvilix.purplle.model.common can refer to it. It is not
 * Parcelable.
 */
class DataSeller {

    @SerializedName("seller_id")
    private String sellerId;

    @SerializedName("seller_name")
    private String sellerName;

    /**
     * The field and its accessors keep the underscore name seller_count, and the count is held as
     * a string, not a number.
     */
    @SerializedName("seller_count")
    private String seller_count;

    public DataSeller() {
    }

    /**
     * 
     * @return
     *     The sellerId
     */
    public String getSellerId() {
        return sellerId;
    }

    /**
     * 
     * @param sellerId
     *     The seller_id
     */
    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    /**
     * 
     * @return
     *     The sellerName
     */
    public String getSellerName() {
        return sellerName;
    }

    /**
     * 
     * @param sellerName
     *     The seller_name
     */
    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    /**
     * 
     * @return
     *     The sellerCount
     */
    public String getSeller_count() {
        return seller_count;
    }

    /**
     * 
     * @param seller_count
     *     The seller_count
     */
    public void setSeller_count(String seller_count) {
        this.seller_count = seller_count;
    }

}
