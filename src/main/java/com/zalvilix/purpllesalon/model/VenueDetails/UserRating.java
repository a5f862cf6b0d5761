package com.zalvilix.purpllesalon.model.VenueDetails;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** A venue's average rating and how many rated it. */
public class UserRating implements Serializable {
    @SerializedName("rating")
    private String rating;
    @SerializedName("count")
    private String count;

    public String getRating() {
        return rating;
    }

    public String getCount() {
        return count;
    }
}
