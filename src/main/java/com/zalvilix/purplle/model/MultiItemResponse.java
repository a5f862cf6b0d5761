/*
 * Per-item part of a multi-item add-to-cart result, with fields mapped from JSON keys through
 * @SerializedName. The class has no constructor or setters. Its fields keep default values unless
 * a reflective deserializer such as Gson fills them, and callers only read them through getters.
 */
package com.zalvilix.purplle.model;

import com.google.gson.annotations.SerializedName;

public class MultiItemResponse {
    public String getBrand() {
        return brand;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryL1() {
        return categoryL1;
    }

    public String getCategoryL2() {
        return categoryL2;
    }

    public int getIsProductAdded() {
        return isProductAdded;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    /**
     * Prices are held as int, so the values stored here are whole numbers.
     */
    public int getOurPrice() {
        return ourPrice;
    }

    public int getPrice() {
        return price;
    }


    public int getStockStatus() {
        return stockStatus;
    }

    @SerializedName("productId")
    private String productId;
    /**
     * The Java field names differ from their JSON keys, for example l1_category_name goes into
     * categoryL1. Fields can be renamed freely, but the annotation strings must keep matching the
     * payload.
     */
    @SerializedName("l1_category_name")
    private String categoryL1;
    @SerializedName("l2_category_name")
    private String categoryL2;
    @SerializedName("base_name")
    private String productBasePackName;
    @SerializedName("variantName")
    private String variantName;
    @SerializedName("master_product_id")
    private String masterProductCode;
    @SerializedName("base_id")
    private String productBasePackId;
    /**
     * Flag-like values are ints, so a key that is missing from the JSON leaves 0.
     */
    @SerializedName("isProductAdded")
    private int isProductAdded;
    @SerializedName("message")
    private String message;
    @SerializedName("name")
    private String name;
    @SerializedName("ourPrice")
    private int ourPrice;
    @SerializedName("price")
    private int price;
    @SerializedName("sku")
    private String sku;
    @SerializedName("stockStatus")
    private int stockStatus;
    @SerializedName("brand_name")
    private String brand;
    @SerializedName("category_name")
    private String category;
    @SerializedName("isEliteMembership")
    private int isEliteMembership;

    public String getProductId() {
        return productId;
    }

    public String getProductBasePackId() {
        return productBasePackId;
    }

    public String getProductBasePackName() {
        return productBasePackName;
    }

    public String getSku() {
        return sku;
    }

    public String getMasterProductCode() {
        return masterProductCode;
    }

    public int getIsEliteMembership() {
        return isEliteMembership;
    }

    public String getVariantName() {
        return variantName;
    }

}
