/*
 * Describes one widget inside a section. Gson fills the parsed fields, a few of them from
 * snake_case keys. The class also carries a product list, a story list, a loaded flag and a view
 * type, which have setters and can be filled after parsing.
 */
package com.zalvilix.purplle.bean.model.threadDetail;

import com.google.gson.annotations.SerializedName;
import com.zalvilix.purplle.bean.model.Item.MergedItem;
import com.zalvilix.purplle.bean.model.story.UserStoryWidgets;

import java.util.ArrayList;
import java.util.List;

public class Widgets {
    private String type;
    @SerializedName(value = "widget_image_url")
    private String widgetImageUrl;
    private String title;
    @SerializedName(value = "web_url")
    private String webUrl;
    private ArrayList<MergedItem> productList;
    /**
     * False until setItemsLoaded is called or the JSON carries an "isItemsLoaded" key.
     */
    private boolean isItemsLoaded;
    private List<UserStoryWidgets> storyList;
    /**
     * size has no setter, so it comes only from a "size" key and is 0 otherwise.
     */
    private int size;
    private String viewAllText;
    private String viewAllTarget;
    /**
     * The initial value applies to objects built with the implicit no-arg constructor, which Gson
     * uses for this class. A payload without "viewType" therefore leaves 7 here rather than 0.
     */
    private int viewType = 7;
    /**
     * Three fields declared together, filled from keys of the same names. experimentalId and
     * widgetId have getters and setters, but url has only a getter.
     */
    private String experimentalId, widgetId,url;


    public String getWidgetImageUrl() {
        return widgetImageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isItemsLoaded() {
        return isItemsLoaded;
    }

    public void setItemsLoaded(boolean itemsLoaded) {
        isItemsLoaded = itemsLoaded;
    }

    public ArrayList<MergedItem> getProductList() {
        return productList;
    }

    public int getSize() {
        return size;
    }

    public void setProductList(ArrayList<MergedItem> productList) {
        this.productList = productList;
    }

    public List<UserStoryWidgets> getStoryList() {
        return storyList;
    }

    public void setStoryList(List<UserStoryWidgets> storyList) {
        this.storyList = storyList;
    }

    public String getViewAllText() {
        return viewAllText;
    }

    public void setViewAllText(String viewAllText) {
        this.viewAllText = viewAllText;
    }

    public String getViewAllTarget() {
        return viewAllTarget;
    }

    public void setViewAllTarget(String viewAllTarget) {
        this.viewAllTarget = viewAllTarget;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getExperimentalId() {
        return experimentalId;
    }

    public void setExperimentalId(String experimentalId) {
        this.experimentalId = experimentalId;
    }

    public String getWidgetId() {
        return widgetId;
    }

    public void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }
}
