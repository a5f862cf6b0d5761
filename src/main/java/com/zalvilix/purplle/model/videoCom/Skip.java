package com.zalvilix.purplle.model.videoCom;

import com.google.gson.annotations.SerializedName;

/** The skip action of the interest picker; its name labels the skip button. */
public class Skip {

    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
