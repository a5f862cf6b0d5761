/*
 * Gson-mapped product carrying a name and an Images object; Widget holds a List of these under its
 * product key, while EstimatedDeliveryModel holds a single one.
 */
package com.zalvilix.purplle.model.estimateddelivery;

import com.google.gson.annotations.SerializedName;

public class Product {

    @SerializedName("images")
    private Images images;

    @SerializedName("name")
    private String name;

    public Images getImages() {
        return images;
    }

    public String getName() {
        return name;
    }

    public void setImages(Images images) {
        this.images = images;
    }

    public void setName(String name) {
        this.name = name;
    }


}
