/*
 * Gson-mapped answer option for a write-review question, read from option_color, option_value and
 * option_text. isSelected has no serialized name and is changed only through setSelected, so it
 * holds local selection state beside the mapped values.
 */
package com.zalvilix.purplle.bean.model.writeReview;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuestionOption {

    @Expose
    @SerializedName("option_color")
    private String color;

    @Expose
    @SerializedName("option_value")
    private String value;

    @Expose
    @SerializedName("option_text")
    private String text;

    private boolean isSelected;

    public String getColor() {
        return color;
    }

    public String getValue() {
        return value;
    }

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
