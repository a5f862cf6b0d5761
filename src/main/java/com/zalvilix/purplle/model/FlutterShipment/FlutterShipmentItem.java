/*
 * Gson reads a shipment item's "product_details" array into this list, which stays null if the key
 * is absent.
 */
package com.zalvilix.purplle.model.FlutterShipment;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class FlutterShipmentItem {

    public List<ProductDetails> getProductDetails() {
        return productDetails;
    }

    @SerializedName("product_details")
    private List<ProductDetails> productDetails;
}
