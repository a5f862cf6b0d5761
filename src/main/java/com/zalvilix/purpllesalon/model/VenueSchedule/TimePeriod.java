package com.zalvilix.purpllesalon.model.VenueSchedule;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/** A part of a day (morning, afternoon, evening) with its time slots. */
public class TimePeriod implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("title")
    private String title;
    @SerializedName("slot")
    private List<VenueSlots> slot;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public List<VenueSlots> getSlot() {
        return slot;
    }
}
