/*
 * Mutable holder for one row of the home screen. It carries a title, description and header text,
 * a row of Items or of DrawerItem categories, widgets and widget items, display settings such as
 * view type, aspect ratio, background colour, border image and click type, and the URL and loaded
 * flag of a row whose content comes in later. No member reads another, so the caller decides which
 * lists are filled for a given row and keeps them in step with the viewType it sets. Setters store
 * the given references and getters hand back the same objects, so a list changed after being set
 * is seen here too.
 */
package com.zalvilix.purplle.model.home;

import com.zalvilix.purplle.model.common.Items;
import com.zalvilix.purplle.model.drawer.DrawerItem;

import java.util.ArrayList;
import java.util.List;

public class HomeList {

    /**
     * Plain int that stays 0 until setPosition is called.
     */
    private int position;
    private String title;
    private String description;
    private String itemType;
    /**
     * Typed as List, while widgets and widgetItems are ArrayList, so different setters take
     * different list types.
     */
    private List<Items> items;
    private List<DrawerItem> categoriesList;
    private int viewType;
    /**
     * Address of the row content fetched separately; isAsyncResponseLoaded records whether that
     * content has been stored yet.
     */
    private String asyncUrl;
    private String widgetId;
    private String imageUrl;
    private boolean isShowCount;
    private String deepLink;
    private String exId;
    private String backgroundColor;
    /**
     * Starts false; only setAsyncResponseLoaded changes it, and isAsyncResponseLoaded reads it.
     */
    private boolean isAsyncResponseLoaded;
    private boolean isRequestSent;
    /**
     * Its accessors are isReco and setIsReco, not a bean-style setReco.
     */
    private boolean isReco;
    private ArrayList<Widgets> widgets;
    private String aspectRatio;
    private String borderImage;
    private int clickType;
    /**
     * Starts false and changes only through setPartedWithBanner.
     */
    private boolean isPartedWithBanner;

    /**
     * Kept apart from widgets; the two lists are set and read on their own and never merged.
     */
    private ArrayList<WidgetItems> widgetItems;

    /**
     * Capitalised field name, reached only through getHeaderText and setHeaderText.
     */
    private String HeaderText;

    public String getHeaderText() {
        return HeaderText;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public String getBorderImage() {
        return borderImage;
    }

    public ArrayList<Widgets> getWidgets() {
        return widgets;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<DrawerItem> getCategoriesList() {
        return categoriesList;
    }

    public String getTitle() {
        return title;
    }

    public List<Items> getItems() {
        return items;
    }

    public int getPosition() {
        return position;
    }

    public String getItemType() {
        return itemType;
    }

    public int getViewType() {
        return viewType;
    }

    public String getAsyncUrl() {
        return asyncUrl;
    }

    public String getWidgetId() {
        return widgetId;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getDescription() {
        return description;
    }

    public boolean isAsyncResponseLoaded() {
        return isAsyncResponseLoaded;
    }

    public void setAsyncResponseLoaded(boolean asyncResponseLoaded) {
        isAsyncResponseLoaded = asyncResponseLoaded;
    }

    public int getClickType() {
        return clickType;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setItems(List<Items> items) {
        this.items = items;
    }

    public void setCategoriesList(List<DrawerItem> categoriesList) {
        this.categoriesList = categoriesList;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setAsyncUrl(String asyncUrl) {
        this.asyncUrl = asyncUrl;
    }

    public void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBorderImage(String borderImage) {
        this.borderImage = borderImage;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRequestSent(boolean requestSent) {
        isRequestSent = requestSent;
    }

    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public void setWidgets(ArrayList<Widgets> widgets) {
        this.widgets = widgets;
    }

    public ArrayList<WidgetItems> getWidgetItems() {
        return widgetItems;
    }

    public void setWidgetItems(ArrayList<WidgetItems> widgetItems) {
        this.widgetItems = widgetItems;
    }

    public void setHeaderText(String headerText) {
        HeaderText = headerText;
    }

    public boolean isReco() {
        return isReco;
    }

    public void setIsReco(boolean isReco) {
        this.isReco = isReco;
    }

    public boolean isPartedWithBanner() {
        return isPartedWithBanner;
    }

    public void setPartedWithBanner(boolean partedWithBanner) {
        isPartedWithBanner = partedWithBanner;
    }

    public String getExId() {
        return exId;
    }

    public void setExId(String exId) {
        this.exId = exId;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public void setDeepLink(String deeplink) {
        this.deepLink = deeplink;
    }
}
