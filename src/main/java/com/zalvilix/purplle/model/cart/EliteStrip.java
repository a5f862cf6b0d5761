/*
 * Holds an icon and three strip texts that Gson parses from snake_case keys, exposed through
 * read-only getters.
 */
package com.zalvilix.purplle.model.cart;

import com.google.gson.annotations.SerializedName;

public class EliteStrip {

    /**
     * No setters exist, so these values are set only during deserialization and stay null when a
     * key is missing.
     */
    @SerializedName("icon")
    private String icon;
    @SerializedName("primary_text")
    private String primaryText;
    @SerializedName("primary_button_text")
    private String primaryButtonText;
    @SerializedName("secondary_text")
    private String secondaryText;

    public String getIcon() {
        return icon;
    }

    public String getPrimaryButtonText() {
        return primaryButtonText;
    }

    public String getPrimaryText() {
        return primaryText;
    }

    public String getSecondaryText() {
        return secondaryText;
    }
}
