/*
 * Gson-mapped group in an estimated-delivery response, with a title, font color, count,
 * delivery-time text, warehouse id, a non-serviceable flag and a list of Product entries. title,
 * warehouseId and product are public, so they can be read or changed directly as well as through
 * their accessors.
 */
package com.zalvilix.purplle.model.estimateddelivery;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Widget {

    @SerializedName("title")
    public String title;

    @SerializedName("font_color")
    private String fontColor;

    /**
     * Kept as a String, not a number, so any parsing is up to the caller.
     */
    @SerializedName("count")
    private String count;

    @SerializedName("eddTimeText")
    private String eddTimeText;

    @SerializedName("warehouse_id")
    public String warehouseId;

    /**
     * The Java name differs from the JSON key non_serviceable; an absent key leaves it at 0.
     */
    @SerializedName("non_serviceable")
    private int notServiceable;

    public String getCount() {
        return count;
    }

    public String getEddTimeText() {
        return eddTimeText;
    }

    public String getFontColor() {
        return fontColor;
    }

    public int getNotServiceable() {
        return notServiceable;
    }

    public List<Product> getProduct() {
        return product;
    }

    public String getTitle() {
        return title;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setEddTimeText(String eddTimeText) {
        this.eddTimeText = eddTimeText;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setNotServiceable(int notServiceable) {
        this.notServiceable = notServiceable;
    }

    public void setProduct(List<Product> product) {
        this.product = product;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    /**
     * Declared after the methods but still mapped from the product key; it starts null, so
     * getProduct returns null when the key is missing.
     */
    @SerializedName("product")
    public List<Product> product = null;

}
