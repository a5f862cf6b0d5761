/*
 * A single quick link with a name, slot, link target, a title read from JSON "text" and a
 * visibility id read from "visibility_id". It is used both in Child's flat list and inside
 * QuickLinks.
 */
package com.zalvilix.purplle.model.megaMenu;

import com.google.gson.annotations.SerializedName;

public class Links {

    private String name;
    private String slot;
    private String link;
    /**
     * The JSON "text" key is exposed as title.
     */
    @SerializedName("text")
    private String title;

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public String getSlot() {
        return slot;
    }

    public String getTitle() {
        return title;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSlot(String slot) {
        this.slot = slot;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVisibilityId() {
        return visibilityId;
    }

    public void setVisibilityId(String visibilityId) {
        this.visibilityId = visibilityId;
    }

    /**
     * Declared after its accessors; bound from the snake_case key "visibility_id".
     */
    @SerializedName("visibility_id")
    private String visibilityId;
}
