/*
 * Gson fills each product entry by reflection from its snake_case JSON keys, and the class offers
 * getters but no setters.
 */
package com.zalvilix.purplle.model.FlutterShipment;

import com.google.gson.annotations.SerializedName;

public class ProductDetails {

    @SerializedName("app_image")
    private String appImage;

    @SerializedName("name")
    private String name;

    public String getAppImage() {
        return appImage;
    }

    public String getName() {
        return name;
    }

    /**
     * These are Integer rather than int, so a missing product_id or quantity reads as null, and
     * unboxing it throws.
     */
    public Integer getProductId() {
        return productId;
    }

    public Integer getQuantity() {
        return quantity;
    }

    @SerializedName("product_id")
    private Integer productId;


    @SerializedName("quantity")
    private Integer quantity;
}
