/*
 * Names one service inside a package by its id and name, both filled by Gson and read-only
 * afterwards.
 */
package com.zalvilix.purpllesalon.model.VenueDetails;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** A service inside a venue's package. */
public class PackageService implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
