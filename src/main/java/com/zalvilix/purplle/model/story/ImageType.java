package com.zalvilix.purplle.model.story;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/** The sizes of a story item's image ("image_url"); the lists show the medium one. */
public class ImageType implements Serializable {

    @SerializedName("medium")
    private String medium;

    public String getMedium() {
        return medium;
    }
}
