/*
 * Holds one product's price, stock and catalogue values as Gson fills them, matching each JSON key
 * to the name in the field's annotation. Nothing here computes or checks a value, so callers get
 * the strings exactly as the server sent them. Prices and stock are text, so a caller that does
 * arithmetic must parse them and handle null or non-numeric values itself.
 */
package com.zalvilix.purpllebase.model.common;

import com.google.gson.annotations.SerializedName;

/**
 * A product's price, stock and catalogue fields as the product widget carries them ("product_widget"),
 * read by the trackers when they build product and cart events; id is the product's (the wishlist
 * and add-to-cart answers name the product through it).
 */
public class DataPricing {
    @SerializedName("id")
    private String id;
    @SerializedName("mrp")
    private String mrp;
    @SerializedName("our_price")
    private String ourPrice;
    @SerializedName("offer_price")
    private String offerPrice;
    @SerializedName("stock_status")
    private String stockStatus;
    @SerializedName("category_id")
    private String categoryId;
    @SerializedName("category_name")
    private String categoryName;
    @SerializedName("brand_id")
    private String brandId;
    @SerializedName("brand_name")
    private String brandName;
    /**
     * The Java names categoryL1 and categoryL2 differ from their keys; only the annotation values
     * decide which JSON keys fill them, so renaming the fields is harmless but changing the
     * annotation values stops them being filled.
     */
    @SerializedName("l1_category_name")
    private String categoryL1;
    @SerializedName("l2_category_name")
    private String categoryL2;
    /**
     * The base pack and master product keys land in fields named for pack and product code; like
     * the L1 and L2 fields they have getters only, so they keep what the JSON carried.
     */
    @SerializedName("base_id")
    private String productBasePackId;
    @SerializedName("base_name")
    private String productBasePackName;
    @SerializedName("master_product_id")
    private String masterProductCode;
    /** The add-to-cart answer's item: its name and whether it is an elite membership (1). */
    @SerializedName("product_name")
    private String productName;
    /**
     * A missing key leaves this at 0, which any check against 1 treats as not elite.
     */
    @SerializedName("isEliteMembership")
    private int isEliteMembership;

    public String getId() { return id; }
    public String getMrp() { return mrp; }
    /**
     * Only the price, stock, category and brand fields have setters, so only these can be filled
     * or overridden after parsing; id and the other fields are read-only.
     */
    public void setMrp(String mrp) { this.mrp = mrp; }
    public String getOurPrice() { return ourPrice; }
    public void setOurPrice(String ourPrice) { this.ourPrice = ourPrice; }
    public String getOfferPrice() { return offerPrice; }
    public void setOfferPrice(String offerPrice) { this.offerPrice = offerPrice; }
    public String getStockStatus() { return stockStatus; }
    public void setStockStatus(String stockStatus) { this.stockStatus = stockStatus; }
    public String getCategoryId() { return categoryId; }
    public void setCategoryId(String categoryId) { this.categoryId = categoryId; }
    public String getCategoryName() { return categoryName; }
    public void setCategoryName(String categoryName) { this.categoryName = categoryName; }
    public String getBrandId() { return brandId; }
    public void setBrandId(String brandId) { this.brandId = brandId; }
    public String getBrandName() { return brandName; }
    public void setBrandName(String brandName) { this.brandName = brandName; }
    public String getCategoryL1() { return categoryL1; }
    public String getCategoryL2() { return categoryL2; }
    public String getProductBasePackId() { return productBasePackId; }
    public String getProductBasePackName() { return productBasePackName; }
    public String getMasterProductCode() { return masterProductCode; }
    public String getProductName() { return productName; }
    public int getIsEliteMembership() { return isEliteMembership; }
}
