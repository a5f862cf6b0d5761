package com.zalvilix.purplle.model.CancelOrderShipment;

import ne.b_2;

public class ProductDetails {

    /**
     * Id and quantity are boxed Integers and may be null, so unboxing them can throw.
     */
    @b_2("product_id")
    private Integer productId;

    @b_2("name")
    private String name;

    @b_2("quantity")
    private Integer quantity;

    @b_2("app_image")
    private String appImage;

    public String getAppImage() {
        return appImage;
    }

    public String getName() {
        return name;
    }

    public Integer getProductId() {
        return productId;
    }

    public Integer getQuantity() {
        return quantity;
    }
}
