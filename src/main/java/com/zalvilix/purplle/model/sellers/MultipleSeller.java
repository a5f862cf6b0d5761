package com.zalvilix.purplle.model.sellers;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The product_seller answer that MultipleSellersActivity reads: its status and the product's sellers. */
public class MultipleSeller {

    @SerializedName("status")
    private String status;

    @SerializedName("sellers")
    private List<Seller> sellers;

    public String getStatus() {
        return status;
    }

    public List<Seller> getSellers() {
        return sellers;
    }
}
