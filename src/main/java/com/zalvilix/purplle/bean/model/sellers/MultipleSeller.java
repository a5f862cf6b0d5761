/*
 * Wraps a seller-list response: the sellers, a status string and the seller count. Every field is
 * marked @Expose, so all three are still read when the Gson instance includes only exposed fields.
 */
package com.zalvilix.purplle.bean.model.sellers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MultipleSeller {

    @SerializedName(value = "sellers")
    @Expose
    private List<Seller> sellers;
    @SerializedName(value = "status")
    @Expose
    private String status;
    /**
     * The count arrives as a string and is stored separately; nothing here checks it against the
     * size of the sellers list.
     */
    @SerializedName(value = "seller_count")
    @Expose
    private String sellerCount;

    public List<Seller> getSellers() {
        return sellers;
    }

    public void setSellers(List<Seller> sellers) {
        this.sellers = sellers;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSellerCount() {
        return sellerCount;
    }

    public void setSellerCount(String sellerCount) {
        this.sellerCount = sellerCount;
    }

}
