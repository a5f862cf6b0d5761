/*
 * Gson target for one product_details entry holding a product id, name, quantity and app_image
 * string, all read-only once parsed.
 */
package com.zalvilix.purplle.model.CancelOrderShipment;

import com.google.gson.annotations.SerializedName;

public class ProductDetails {

    /**
     * Boxed Integer rather than int, so an absent or null product_id or quantity stays null
     * instead of becoming 0; callers must check before unboxing.
     */
    @SerializedName("product_id")
    private Integer productId;

    @SerializedName("name")
    private String name;

    @SerializedName("quantity")
    private Integer quantity;

    @SerializedName("app_image")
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
