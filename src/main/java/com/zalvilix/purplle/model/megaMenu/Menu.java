package com.zalvilix.purplle.model.megaMenu;

import java.util.ArrayList;

import ne.b_2;

/**
 * This is the root of the mega-menu tree and holds Child nodes. Only type has a setter, so every
 * other field is filled only from outside.
 */
public class Menu {
    private String name;
    private String id;
    private int type;
    @b_2("description")
    private String description;
    @b_2("images")
    private String images;
    @b_2("deeplinkurl")
    private String deepLinkUrl;
    @b_2("block_look")
    private String blockLook;
    /**
     * Direct children of this menu entry. The field may be null.
     */
    @b_2("childs")
    private ArrayList<Child> child;

    /**
     * Unlike Child, a menu holds its quick links as one QuickLinks object that carries both the
     * title and the list.
     */
    @b_2("quick_links")
    private QuickLinks quickLinks;

    @b_2("mobile_images")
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
