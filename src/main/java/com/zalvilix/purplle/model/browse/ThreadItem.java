/*
 * Holds one browse thread entry read from JSON: id, name, description, tag, count, image, listing
 * type, target deep link and an active flag. Only type and the impression flag have setters. Every
 * other field is fixed once parsed.
 */
package com.zalvilix.purplle.model.browse;

import com.google.gson.annotations.SerializedName;

public class ThreadItem {

    /**
     * Count arrives as a String, so numeric use needs parsing.
     */
    private String count;

    private String description;

    private String id;

    @SerializedName("image_url")
    private String imageUrl;

    /**
     * Mapped from "is_active" as an int rather than a boolean.
     */
    @SerializedName("is_active")
    private int isActive;

    @SerializedName("listing_type")
    private String threadType;

    @SerializedName("deep_link_url")
    private String targetUrl;

    private String name;

    private String tag;

    private int type;

    /**
     * Starts false; callers set it through setImpressionSent to mark that the item's impression
     * was reported.
     */
    private boolean isImpressionSent;

    public String getCount() {
        return count;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIsActive() {
        return isActive;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getThreadType() {
        return threadType;
    }

    public int getType() {
        return type;
    }

    public boolean isImpressionSent() {
        return isImpressionSent;
    }

    public void setImpressionSent(boolean impressionSent) {
        isImpressionSent = impressionSent;
    }

    public void setType(int type) {
        this.type = type;
    }
}
