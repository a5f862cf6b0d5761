/*
 * Holds the product shown on the review screen: image, name, and an elite flag read from the JSON
 * key "iselite" as an int.
 */
package com.zalvilix.purplle.model.writeReview;

import com.google.gson.annotations.SerializedName;

public class Product {
    private String image;
    private String name;
    @SerializedName("iselite")
    private int isElite;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsElite() {
        return isElite;
    }

    public void setIsElite(int isElite) {
        this.isElite = isElite;
    }
}
