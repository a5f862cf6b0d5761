/*
 * Holds one product widget of a story as Gson reads it from JSON: a display type, a list of
 * product image entries, experiment and widget ids, plus recommendation items, counts and a title.
 * Only displayType and productImages carry @Expose, so a Gson built to require it would skip every
 * other field.
 */
package com.zalvilix.purplle.bean.model.story;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalvilix.purplle.bean.model.offer.RecItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductWidgets implements Serializable {

    @Expose
    @SerializedName("display_type")
    private String displayType;

    @Expose
    @SerializedName("products")
    private List<ProductImages> productImages = new ArrayList<>();

    @SerializedName("x_id")
    private String experimentalId;

    @SerializedName("widget_id")
    private String widgetId;

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public List<ProductImages> getProductImages() {
        return productImages;
    }

    public void setProductImages(List<ProductImages> productImages) {
        this.productImages = productImages;
    }
    private List<RecItem> recItems;
    private int itemCount;
    @SerializedName("out_of_stock")
    private int outOfStock;
    private String title;

    public List<RecItem> getRecItems() {
        return recItems;
    }

    public int getItemCount() {
        return itemCount;
    }

    public int getOutOfStock() {
        return outOfStock;
    }

    public String getTitle() {
        return title;
    }

    public String getExperimentalId() {
        return experimentalId;
    }

    public String getWidgetId() {
        return widgetId;
    }
}
