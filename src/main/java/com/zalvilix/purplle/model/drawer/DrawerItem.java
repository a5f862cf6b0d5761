/*
 * Holds one menu entry parsed by Gson from snake_case keys, with child giving a tree of entries of
 * the same type that can nest to any depth. The flag fields are ints rather than booleans, as read
 * from JSON. isDrawer, isSecondaryDrawer, fontColor, fontType and child have no setters, so only
 * parsing fills them.
 */
package com.zalvilix.purplle.model.drawer;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One entry of the header (drawer) menu: its label, where it leads, when it shows, how it is drawn
 * and its sub-entries.
 */
public class DrawerItem {
    private String name;
    @SerializedName("deeplink_url")
    private String deepLinkUrl;
    /**
     * Stays 0 when the key is absent, since an int field has no null; the same holds for the two
     * drawer flags below.
     */
    @SerializedName("is_loggedin_required")
    private int isLoggedinRequired;
    @SerializedName("is_drawer")
    private int isDrawer;
    @SerializedName("is_secondary_drawer")
    private int isSecondaryDrawer;
    @SerializedName("view_type")
    private String viewType;
    @SerializedName("icon_code")
    private String iconCode;
    @SerializedName("font_color")
    private String fontColor;
    @SerializedName("font_type")
    private String fontType;
    private List<DrawerItem> child;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    public void setDeepLinkUrl(String deepLinkUrl) {
        this.deepLinkUrl = deepLinkUrl;
    }

    public int getIsLoggedinRequired() {
        return isLoggedinRequired;
    }

    public void setIsLoggedinRequired(int isLoggedinRequired) {
        this.isLoggedinRequired = isLoggedinRequired;
    }

    public int getIsDrawer() {
        return isDrawer;
    }

    public int getIsSecondaryDrawer() {
        return isSecondaryDrawer;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public String getIconCode() {
        return iconCode;
    }

    public void setIconCode(String iconCode) {
        this.iconCode = iconCode;
    }

    public String getFontColor() {
        return fontColor;
    }

    public String getFontType() {
        return fontType;
    }

    /**
     * Returns the stored list itself; it is null when the JSON had no child key.
     */
    public List<DrawerItem> getChild() {
        return child;
    }
}
