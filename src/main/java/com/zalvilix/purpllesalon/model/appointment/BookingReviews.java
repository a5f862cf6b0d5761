/*
 * Holds a booking review as Gson maps it from the JSON keys named in the annotations: a rating and
 * its text, both kept as strings.
 */
package com.zalvilix.purpllesalon.model.appointment;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** The user's review of a booking. */
public class BookingReviews implements Serializable {
    /**
     * Kept as a string, so any caller needing a number must parse it and handle null.
     */
    @SerializedName("rating")
    private String rating;
    @SerializedName("rating_text")
    private String ratingText;

    public String getRating() {
        return rating;
    }

    public String getRatingText() {
        return ratingText;
    }
}
