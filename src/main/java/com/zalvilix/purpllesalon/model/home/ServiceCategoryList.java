/*
 * Gson model of one service category entry: a display name, a slug name and an image string, each
 * returned unchanged by its getter and null when its key is missing.
 */
package com.zalvilix.purpllesalon.model.home;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** A service category tile of the salon home. */
public class ServiceCategoryList implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("slug_name")
    private String slugName;
    @SerializedName("image")
    private String image;

    public String getName() {
        return name;
    }

    public String getSlugName() {
        return slugName;
    }

    public String getImage() {
        return image;
    }
}
