/*
 * Holds one review as Gson reads it, with rating and date kept as strings. displayType is the only
 * field with a setter, so code can turn an entry into the loading row by setting it to 1, which
 * ReviewAdapter then shows as a loading line. A missing display_type reads as 0, a normal review.
 */
package com.zalvilix.purpllesalon.model.VenueReviews;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** One user's review of a venue; display type 1 marks the "loading more" row. */
public class UserAllReview implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("rating")
    private String rating;
    @SerializedName("review")
    private String review;
    @SerializedName("date")
    private String date;
    @SerializedName("display_type")
    private int displayType;

    public String getName() {
        return name;
    }

    public String getRating() {
        return rating;
    }

    public String getReview() {
        return review;
    }

    public String getDate() {
        return date;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }
}
