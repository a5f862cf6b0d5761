/*
 * Describes one browse entry as filled from JSON. The annotated fields are taken from snake_case
 * keys and the rest are matched by field name.
 */
package com.zalvilix.purplle.bean.model.browse;

import com.google.gson.annotations.SerializedName;

public class ThreadItem {

    private String id;
    private String name;
    /**
     * The count is kept as text and isActive as an int, so callers compare or parse them as those
     * types.
     */
    private String count;
    private int type;

    @SerializedName("image_url")
    private String imageUrl;
    private String description;
    private String tag;

    @SerializedName("is_active")
    private int isActive;

    @SerializedName("deep_link_url")
    private String targetUrl;
    @SerializedName("listing_type")
    private String threadType;

    /**
     * Apart from type, this is the only field that can be changed after creation, through its
     * setter.
     */
    private boolean isImpressionSent;

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public int getIsActive() {
        return isActive;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getThreadType() {
        return threadType;
    }

    public boolean isImpressionSent() {
        return isImpressionSent;
    }

    public void setImpressionSent(boolean impressionSent) {
        isImpressionSent = impressionSent;
    }

}
