/*
 * Describes one widget from the offers response: its title, type and template strings, the lists
 * of recommendation, offer and category items it renders, and an optional order-tracking block.
 * The three lists start empty, so a response that omits a list key still yields an empty list to
 * iterate rather than null. The category list and the identifier fields after track_order lack
 * @Expose and are dropped when Gson is set to require it.
 */
package com.zalvilix.purplle.bean.model.offer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalvilix.purplle.bean.model.category.CategoryItem;

import java.util.ArrayList;
import java.util.List;

public class Widget {

    @Expose
    @SerializedName(value = "title")
    private String title;

    /**
     * "type" and "widgettype" are separate keys; getType and getWidgetType each return only their
     * own field.
     */
    @Expose
    @SerializedName(value = "type")
    private String type;

    @Expose
    @SerializedName(value = "template")
    private String template;

    @Expose
    @SerializedName(value = "recitems")
    private List<RecItem> recItems = new ArrayList<>();

    @Expose
    @SerializedName(value = "offeritem")
    private List<OfferItem> offerItems = new ArrayList<>();

    @Expose
    @SerializedName(value = "banner_type")
    private String bannerType;

    @Expose
    @SerializedName(value = "sub_title")
    private String subTitle;

    @SerializedName(value = "category")
    private List<CategoryItem> categoryItems = new ArrayList<>();
    /**
     * No initializer, so getTrackOrder returns null when the response carries no "track_order"
     * object.
     */
    @Expose
    @SerializedName(value = "track_order")
    private TrackOrder trackOrder;
    @SerializedName(value = "x_id")
    private String experimentalId;
    @SerializedName(value = "widget_id")
    private String widgetId;
    @SerializedName(value = "widget_view_type")
    private String widgetViewType;
    @SerializedName(value = "widgettype")
    private String widgetType;
    private boolean isHide;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getTemplate() {
        return template;
    }

    public List<RecItem> getRecItems() {
        return recItems;
    }

    public List<OfferItem> getOfferItems() {
        return offerItems;
    }

    public String getBannerType() {
        return bannerType;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getWidgetType() {
        return widgetType;
    }

    public List<CategoryItem> getCategoryItems() {
        return categoryItems;
    }

    public TrackOrder getTrackOrder() {
        return trackOrder;
    }

    public String getExperimentalId() {
        return experimentalId;
    }

    public String getWidgetId() {
        return widgetId;
    }

    public String getWidgetViewType() {
        return widgetViewType;
    }

}
