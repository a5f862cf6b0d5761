/*
 * Describes a product widget inside a story, parsed by Gson with a widget id, product images,
 * display type, an experiment id and an out-of-stock flag. Only displayType has a setter. The
 * title, item count and recommended items have no annotation and map by field name. As a
 * Serializable object, it serializes only if the list elements it holds at that time are
 * serializable too.
 */
package com.zalvilix.purplle.model.story;

import com.zalvilix.purplle.model.ItemDetail.ProductImages;
import com.zalvilix.purplle.model.common.Items;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ProductWidgets implements Serializable {

    @SerializedName("widget_id")
    private String widgetId;

    /**
     * Starts empty, so a missing "products" key does not leave null.
     */
    @SerializedName("products")
    private List<ProductImages> productImages = new ArrayList<>();

    @SerializedName("display_type")
    private String displayType;

    /**
     * The key "x_id" is stored as experimentalId.
     */
    @SerializedName("x_id")
    private String experimentalId;

    @SerializedName("out_of_stock")
    private int outOfStock;

    private String title;

    private int itemCount;

    private List<Items> recItems;

    public String getDisplayType() {
        return displayType;
    }

    public String getExperimentalId() {
        return experimentalId;
    }

    public int getItemCount() {
        return itemCount;
    }

    public List<Items> getRecItems() {
        return recItems;
    }

    public String getTitle() {
        return title;
    }

    public String getWidgetId() {
        return widgetId;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }
}
