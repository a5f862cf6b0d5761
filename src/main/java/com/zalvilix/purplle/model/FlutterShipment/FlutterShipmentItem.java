package com.zalvilix.purplle.model.FlutterShipment;

import java.util.List;

import zb.b_2;

public class FlutterShipmentItem {

    /**
     * Returns the field directly, not a copy; it may be null.
     */
    public List<ProductDetails> getProductDetails() {
        return productDetails;
    }

    @b_2("product_details")
    private List<ProductDetails> productDetails;
}
