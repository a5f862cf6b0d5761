/*
 * Maps the interest JSON through SerializedName onto read-only fields, with isSelected the only
 * one that can be changed after parsing.
 */
package com.zalvilix.purplle.model.videoCom;

import com.google.gson.annotations.SerializedName;

/** One beauty-video interest the user can pick; is_selected is 1 when picked. */
public class InterestDetails {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("mobile_image")
    private String mobileImage;

    @SerializedName("is_selected")
    private int isSelected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobileImage() {
        return mobileImage;
    }

    public int getIsSelected() {
        return isSelected;
    }

    /**
     * Changes only this object's copy; the value from the server is only the starting state.
     */
    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }
}
