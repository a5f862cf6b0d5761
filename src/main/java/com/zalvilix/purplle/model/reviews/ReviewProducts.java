/*
 * Maps the review widget's product JSON keys onto fields through SerializedName and exposes them
 * read-only. Serializable lets it go through Java serialization, which needs every field type to
 * be serializable too, as Strings and ints are.
 */
package com.zalvilix.purplle.model.reviews;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/** The product a user's review is about, as a review widget carries it. */
public class ReviewProducts implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("is_elite")
    private int isElite;

    @SerializedName("user_rating")
    private String userRating;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIsElite() {
        return isElite;
    }

    public String getUserRating() {
        return userRating;
    }
}
