/*
 * Carries a venue offer's title and description as Gson reads them; either one is null when the
 * JSON lacks it.
 */
package com.zalvilix.purpllesalon.model.VenueDetails;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** A venue's current offer text. */
public class OffersDetail implements Serializable {
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
