/*
 * Holds a venue's opening-time data as Gson binds it: today's entry, the list of timings and the
 * opennow string.
 */
package com.zalvilix.purpllesalon.model.VenueDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Opentiming {
    @SerializedName(value = "today")
    @Expose
    private Today today;

    /**
     * The field initializer creates an empty list, so when the timing key is absent, getTiming
     * returns an empty list rather than null.
     */
    @SerializedName(value = "timing")
    @Expose
    private List<Timing> timing = new ArrayList<Timing>();

    @SerializedName(value = "opennow")
    @Expose
    private String opennow;

    public Today getToday() {
        return today;
    }

    public void setToday(Today today) {
        this.today = today;
    }

    public List<Timing> getTiming() {
        return timing;
    }

    public void setTiming(List<Timing> timing) {
        this.timing = timing;
    }

    public String getOpennow() {
        return opennow;
    }

    public void setOpennow(String opennow) {
        this.opennow = opennow;
    }

}
