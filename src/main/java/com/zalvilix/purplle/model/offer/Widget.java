/*
 * Describes one offer widget from the response: type and view-type strings, titles, a banner type,
 * an x_id, a list of recommended Items and a list of OfferItem cards. Gson fills it by reflection;
 * viewType alone has a setter.
 */
package com.zalvilix.purplle.model.offer;

import com.zalvilix.purplle.model.common.Items;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Widget {

    @SerializedName("banner_type")
    private String bannerType;

    /**
     * Both item lists start empty, so a widget missing either key still returns a list to iterate.
     */
    @SerializedName("reco_item")
    private List<Items> recItems = new ArrayList<>();

    @SerializedName("sub_title")
    private String subTitle;

    private String title;

    private String type;

    @SerializedName("widget_id")
    private String widgetId;

    @SerializedName("widget_view_type")
    private String widgetViewType;

    @SerializedName("offeritem")
    private List<OfferItem> offerItems = new ArrayList<>();

    @SerializedName("x_id")
    private String experimentalId;

    /**
     * An int with no annotation, separate from the widget_view_type string; a missing key leaves
     * it 0 until setViewType writes it.
     */
    private int viewType;

    public String getBannerType() {
        return bannerType;
    }

    public String getExperimentalId() {
        return experimentalId;
    }

    public List<OfferItem> getOfferItems() {
        return offerItems;
    }

    public List<Items> getRecItems() {
        return recItems;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getViewType() {
        return viewType;
    }

    public String getWidgetId() {
        return widgetId;
    }

    public String getWidgetViewType() {
        return widgetViewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

}
