/*
 * Gson target holding the product_details JSON array as a list of ProductDetails, read through a
 * single getter; the list is null when the key is absent.
 */
package com.zalvilix.purplle.model.CancelOrderShipment;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CancelOrderShipmentItem {

    @SerializedName("product_details")
    private List<ProductDetails> productDetails;

    public List<ProductDetails> getProductDetails() {
        return productDetails;
    }
}
