/*
 * Keeps a venue's review count as the string the JSON gives; null when the field is missing.
 */
package com.zalvilix.purpllesalon.model.VenueReviews;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** A venue's review count. */
public class UserReviews implements Serializable {
    @SerializedName("count")
    private String count;

    public String getCount() {
        return count;
    }
}
