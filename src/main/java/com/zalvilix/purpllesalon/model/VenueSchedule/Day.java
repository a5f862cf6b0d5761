package com.zalvilix.purpllesalon.model.VenueSchedule;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/** A day of a venue's schedule, its parts of the day and whether the venue is closed. */
public class Day implements Serializable {
    @SerializedName("date")
    private String date;
    @SerializedName("closed")
    private boolean closed;
    @SerializedName("time_period")
    private List<TimePeriod> timePeriod;

    public String getDate() {
        return date;
    }

    public boolean getClosed() {
        return closed;
    }

    public List<TimePeriod> getTimePeriod() {
        return timePeriod;
    }
}
