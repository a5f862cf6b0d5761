package com.zalvilix.purpllesalon.model.VenueDetails;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** A product brand a venue uses. */
public class Product implements Serializable {
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
