/*
 * Carries one story's timeline as Gson reads it: a storyId, colorCode and tagText string, plus a
 * list of Widgets entries. The widgets list is null when the JSON omits it, and the getter hands
 * back the stored list itself, so changes made through it show up on this object.
 */
package com.zalvilix.purplle.model.videoCom;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductsTimeline {
    @SerializedName("colorCode")
    private String colorCode;
    @SerializedName("storyId")
    private String storyId;
    @SerializedName("tagText")
    private String tagText;
    @SerializedName("widgets")
    private List<Widgets> widgets = null;

    public String getColorCode() {
        return colorCode;
    }

    public String getStoryId() {
        return storyId;
    }

    public String getTagText() {
        return tagText;
    }

    public List<Widgets> getWidgets() {
        return widgets;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public void setStoryId(String storyId) {
        this.storyId = storyId;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }

    public void setWidgets(List<Widgets> widgets) {
        this.widgets = widgets;
    }
}
