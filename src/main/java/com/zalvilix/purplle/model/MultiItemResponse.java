package com.zalvilix.purplle.model;

import annotations.AddGstDetailsScopeUpdate;

/**
 * No setters are declared. Each getter returns the field as stored, and the ints default to 0.
 */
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
     * ourPrice and price are ints here, unlike the String prices in ListPopupMenuItem, so only
     * whole numbers fit.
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

    @AddGstDetailsScopeUpdate("productId")
    private String productId;
    /**
     * Several annotation strings differ from the field names. For example, categoryL1 carries
     * "l1_category_name" and brand carries "brand_name". Renaming a field leaves its annotation
     * string unchanged.
     */
    @AddGstDetailsScopeUpdate("l1_category_name")
    private String categoryL1;
    @AddGstDetailsScopeUpdate("l2_category_name")
    private String categoryL2;
    @AddGstDetailsScopeUpdate("base_name")
    private String productBasePackName;
    @AddGstDetailsScopeUpdate("variantName")
    private String variantName;
    @AddGstDetailsScopeUpdate("master_product_id")
    private String masterProductCode;
    @AddGstDetailsScopeUpdate("base_id")
    private String productBasePackId;
    @AddGstDetailsScopeUpdate("isProductAdded")
    private int isProductAdded;
    @AddGstDetailsScopeUpdate("message")
    private String message;
    @AddGstDetailsScopeUpdate("name")
    private String name;
    @AddGstDetailsScopeUpdate("ourPrice")
    private int ourPrice;
    @AddGstDetailsScopeUpdate("price")
    private int price;
    @AddGstDetailsScopeUpdate("sku")
    private String sku;
    @AddGstDetailsScopeUpdate("stockStatus")
    private int stockStatus;
    @AddGstDetailsScopeUpdate("brand_name")
    private String brand;
    @AddGstDetailsScopeUpdate("category_name")
    private String category;
    @AddGstDetailsScopeUpdate("isEliteMembership")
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
