/*
 * Gson model of a booking's venue: id, name, area and contact number as strings, map coordinates
 * as strings, and one boolean flag read from the isPurplleSalon key.
 */
package com.zalvilix.purpllesalon.model.appointment;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** The venue of a booking. */
public class Venue implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("area")
    private String area;
    @SerializedName("contact_number")
    private String contactNumber;
    /**
     * Latitude and longitude arrive as strings, so a caller placing them on a map must parse them
     * and cope with null or malformed text.
     */
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    /**
     * A missing key leaves this false, the default of a primitive boolean.
     */
    @SerializedName("isPurplleSalon")
    private boolean isPurplleSalon;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getArea() {
        return area;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public boolean isPurplleSalon() {
        return isPurplleSalon;
    }
}
