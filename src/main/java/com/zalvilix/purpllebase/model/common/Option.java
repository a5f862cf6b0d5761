package com.zalvilix.purpllebase.model.common;

import com.google.gson.annotations.SerializedName;

/**
 * One choice of a sort or review-filter list: the text shown, the value sent back, and whether it is chosen.
 */
public class Option {

    @SerializedName("display_name")
    private String displayName;

    @SerializedName("value")
    private String value;

    @SerializedName("is_selected")
    private boolean selected;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
