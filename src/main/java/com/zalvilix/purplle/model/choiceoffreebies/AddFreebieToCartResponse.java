/*
 * Holds the reply to adding a freebie to the cart as four strings, each bound by Gson to the JSON
 * key named in its annotation. objectFromData turns a raw JSON string into an instance, and the
 * getters and setters then read or replace single fields.
 */
package com.zalvilix.purplle.model.choiceoffreebies;

import com.zalvilix.purplle.activity.PathBuilderUtils;

import com.google.gson.annotations.SerializedName;

public class AddFreebieToCartResponse {
    @SerializedName("x_id")
    private String xId;

    @SerializedName("message")
    private String message;

    @SerializedName("product")
    private String product;

    @SerializedName("status")
    private String status;

    /**
     * Hands the string and this class to PathBuilderUtils.parseJson and returns whatever that call
     * yields.
     */
    public static AddFreebieToCartResponse objectFromData(String str) {
        return PathBuilderUtils.parseJson(AddFreebieToCartResponse.class, str);
    }

    public String getMessage() {
        return message;
    }

    public String getProduct() {
        return product;
    }

    public String getXId() {
        return xId;
    }

    public String getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setXId(String xId) {
        this.xId = xId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
