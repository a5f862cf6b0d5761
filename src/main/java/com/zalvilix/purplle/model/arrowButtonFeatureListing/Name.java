package com.zalvilix.purplle.model.arrowButtonFeatureListing;

import com.google.gson.annotations.SerializedName;

/** A listed product's name, as a heading and a sub-heading. */
public class Name {
    @SerializedName("heading")
    private String heading;

    @SerializedName("subHeading")
    private String subHeading;

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getSubHeading() {
        return subHeading;
    }
}
