package com.zalvilix.purplle.model.FlutterShipment;

import zb.b_2;

public class ProductDetails {

    @b_2("app_image")
    private String appImage;

    @b_2("name")
    private String name;

    public String getAppImage() {
        return appImage;
    }

    public String getName() {
        return name;
    }

    /**
     * Boxed Integer getters here may return null; unboxing to int then throws
     * NullPointerException.
     */
    public Integer getProductId() {
        return productId;
    }

    public Integer getQuantity() {
        return quantity;
    }

    @b_2("product_id")
    private Integer productId;


    @b_2("quantity")
    private Integer quantity;
}
