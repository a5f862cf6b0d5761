/*
 * Holds a story's colour strings (dark, light and text colour) as parsed by Gson, with only
 * textColor renamed from "text_color". The strings are stored exactly as received, and turning
 * them into colours is left to callers.
 */
package com.zalvilix.purplle.model.story;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class StoryColors implements Serializable {

    private String dark;

    private String light;

    @SerializedName("text_color")
    private String textColor;

    public String getDark() {
        return dark;
    }

    public String getLight() {
        return light;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setDark(String dark) {
        this.dark = dark;
    }

    public void setLight(String light) {
        this.light = light;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }
}
