/*
 * Holds one venue slot as Gson reads it, with id and times as strings and availability as a flag
 * that reads false when missing. Unlike VenueSchedule it has no setters, and its id comes from
 * "id" rather than "slot_id".
 */
package com.zalvilix.purpllesalon.model.VenueSchedule;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** A bookable time slot of a venue. */
public class VenueSlots implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("start_time")
    private String startTime;
    @SerializedName("end_time")
    private String endTime;
    @SerializedName("available")
    private boolean available;

    public String getId() {
        return id;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public boolean getAvailable() {
        return available;
    }
}
