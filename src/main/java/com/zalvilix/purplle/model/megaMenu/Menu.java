/*
 * A top-level mega-menu entry that heads a tree of Child nodes under "childs" and has a QuickLinks
 * block under "quick_links". Except for type, which has a setter, the fields are only filled
 * reflectively, for example by JSON binding.
 */
package com.zalvilix.purplle.model.megaMenu;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class Menu {
    private String name;
    private String id;
    /**
     * Plain int, so it is 0 when absent; it is the only field that code can change after binding,
     * through setType.
     */
    private int type;
    @SerializedName("description")
    private String description;
    @SerializedName("images")
    private String images;
    @SerializedName("deeplinkurl")
    private String deepLinkUrl;
    @SerializedName("block_look")
    private String blockLook;
    @SerializedName("childs")
    private ArrayList<Child> child;

    /**
     * Here an object holding a title and a list of links, whereas Child keeps its quick links as a
     * bare list.
     */
    @SerializedName("quick_links")
    private QuickLinks quickLinks;

    /**
     * JSON "mobile_images" is stored in mobileImageUrl, but Menu has no getter for it.
     */
    @SerializedName("mobile_images")
    private String mobileImageUrl;

    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    public QuickLinks getQuickLinks() {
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
