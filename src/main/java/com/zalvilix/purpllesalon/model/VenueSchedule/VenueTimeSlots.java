/*
 * Carries a venue's schedule parameters as read from JSON: an hour offset, a slot offset, a day
 * count and a list of Day entries. Each field is bound to its snake_case key through
 * @SerializedName.
 */
package com.zalvilix.purpllesalon.model.VenueSchedule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VenueTimeSlots {
    @SerializedName(value = "hour_offset")
    @Expose
    private Integer hourOffset;
    @SerializedName(value = "slot_offset")
    @Expose
    private Integer slotOffset;
    @SerializedName(value = "num_day")
    @Expose
    private Integer numDay;
    /**
     * Starts as an empty list, so a response without "days" yields an empty list. numDay is stored
     * as given and is never checked against days.size().
     */
    @SerializedName(value = "days")
    @Expose
    private List<Day> days = new ArrayList<>();

    public Integer getNumDay() {
        return numDay;
    }

    public void setNumDay(Integer numDay) {
        this.numDay = numDay;
    }

    public Integer getHourOffset() {
        return hourOffset;
    }

    public void setHourOffset(Integer hourOffset) {
        this.hourOffset = hourOffset;
    }

    public Integer getSlotOffset() {
        return slotOffset;
    }

    public void setSlotOffset(Integer slotOffset) {
        this.slotOffset = slotOffset;
    }

    public List<Day> getDays() {
        return days;
    }

    public void setDays(List<Day> days) {
        this.days = days;
    }
}
