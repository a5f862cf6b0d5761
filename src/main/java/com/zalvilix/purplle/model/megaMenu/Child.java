/*
 * Node of the mega-menu tree. It nests its own kind under the JSON key "childs", and Menu holds a
 * list of these nodes at the top level. A node carries display data (name, description, images,
 * mobile image, deep link, block look), quick links as a plain list of Links, banner WidgetItems
 * and recommendation Items, plus widget, experiment and xId values. Nesting depth is whatever the
 * response supplies; the class puts no bound on it.
 */
package com.zalvilix.purplle.model.megaMenu;

import com.zalvilix.purplle.model.common.Items;
import com.zalvilix.purplle.model.home.WidgetItems;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Child {

    private String id;
    private String description;
    private String name;
    /**
     * JSON "images" and "mobile_images" fill separate fields, images and mobileImageUrl, so each
     * variant is read through its own getter.
     */
    @SerializedName("images")
    private String images;
    private String url;
    private String quickLinkTitle;
    /**
     * A flat list of Links bound under the key "quickLinks", unlike Menu, which wraps its quick
     * links in a QuickLinks object under "quick_links".
     */
    private List<Links> quickLinks;
    @SerializedName("deeplinkurl")
    private String deepLinkUrl;
    /**
     * JSON "block_look" becomes blockLook.
     */
    @SerializedName("block_look")
    private String blockLook;
    private String experimentalId;
    private List<WidgetItems> banners;

    public List<WidgetItems> getBanners() {
        return banners;
    }

    /**
     * Children of this node, of the same type, from JSON "childs"; a leaf has null or an empty
     * list here.
     */
    @SerializedName("childs")
    private ArrayList<Child> child;

    private String widgetId;

    /**
     * Starts as an empty list, so getRecoChild is non-null until setRecoChild replaces it; the
     * other lists here start null.
     */
    private List<Items> recoChild = new ArrayList<>();

    /**
     * Plain int, so it reads as 0 when the source gives no type.
     */
    private int type;

    @SerializedName("mobile_images")
    private String mobileImageUrl;

    private String xId;

    public String getBlockLook() {
        return blockLook;
    }

    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    public String getQuickLinkTitle() {
        return quickLinkTitle;
    }

    public List<Links> getQuickLinks() {
        return quickLinks;
    }

    public ArrayList<Child> getChild() {
        return child;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getImages() {
        return images;
    }

    public String getName() {
        return name;
    }

    public List<Items> getRecoChild() {
        return recoChild;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getWidgetId() {
        return widgetId;
    }

    public void setBanners(List<WidgetItems> banners) {
        this.banners = banners;
    }

    public void setChild(ArrayList<Child> child) {
        this.child = child;
    }

    public void setBlockLook(String blockLook) {
        this.blockLook = blockLook;
    }

    public String getExperimentalId() {
        return experimentalId;
    }

    public void setDeepLinkUrl(String deepLinkUrl) {
        this.deepLinkUrl = deepLinkUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExperimentalId(String experimentalId) {
        this.experimentalId = experimentalId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuickLinkTitle(String quickLinkTitle) {
        this.quickLinkTitle = quickLinkTitle;
    }

    public void setQuickLinks(List<Links> quickLinks) {
        this.quickLinks = quickLinks;
    }

    public void setRecoChild(List<Items> recoChild) {
        this.recoChild = recoChild;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }

    public String getMobileImageUrl() {
        return mobileImageUrl;
    }

    public void setMobileImageUrl(String mobileImageUrl) {
        this.mobileImageUrl = mobileImageUrl;
    }

    public void setxId(String xId) {
        this.xId = xId;
    }

    public String getxId() {
        return xId;
    }
}
