/*
 * Holds one row of the schedule list, either a part-of-day heading or a time slot, with Gson names
 * and a setter for every field. ScheduleAdapter treats type "image" as a heading that shows
 * timeOfDay, and any other type as a slot that shows startTime and can be tapped only when
 * isAvailable is true. slotId, startTime and endTime are what the booking summary receives.
 */
package com.zalvilix.purpllesalon.model.VenueSchedule;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** A row of the schedule list: a part-of-day heading (type "image") or a time slot (type "time"). */
public class VenueSchedule implements Serializable {
    /**
     * Only the value "image" is tested for; every other value, null included, makes the row a
     * slot.
     */
    @SerializedName("type")
    private String type;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("time_of_day")
    private String timeOfDay;
    @SerializedName("slot_id")
    private String slotId;
    @SerializedName("start_time")
    private String startTime;
    @SerializedName("end_time")
    private String endTime;
    /**
     * Reads false when is_available is missing, so such a slot shows as taken.
     */
    @SerializedName("is_available")
    private boolean isAvailable;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTimeOfDay() {
        return timeOfDay;
    }

    public void setTimeOfDay(String timeOfDay) {
        this.timeOfDay = timeOfDay;
    }

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public boolean getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }
}
