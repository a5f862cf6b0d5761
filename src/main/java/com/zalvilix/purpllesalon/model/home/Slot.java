/*
 * Gson model that holds only an appointment slot's start time, as the string sent under
 * clean_start_time.
 */
package com.zalvilix.purpllesalon.model.home;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** The time slot of an appointment. */
public class Slot implements Serializable {
    @SerializedName("clean_start_time")
    private String cleanStartTime;

    public String getCleanStartTime() {
        return cleanStartTime;
    }
}
