package com.zalvilix.purpllechatbot.model.widgets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The options of a chat reply ("buttonlist"). It is enabled while its question is open and
 * disabled once it is answered; a widget too long for chips hands its options to a dropdown list.
 */
public class ButtonWidget {

    @Expose
    @SerializedName("data")
    private List<ButtonData> data = new ArrayList<>();
    @Expose
    @SerializedName("count")
    private int count;
    private boolean isEnabled;
    private boolean hasSubList;

    public List<ButtonData> getData() {
        return data;
    }

    public int getCount() {
        return count;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public void setHasSubList(boolean hasSubList) {
        this.hasSubList = hasSubList;
    }
}
