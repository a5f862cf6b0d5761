package com.zalvilix.purpllesalon.model.VenueDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one slot range on a given day, with the same keys as Today. Values are stored
 * exactly as received. Nothing here relates the start slot to the end slot or checks the day.
 */
public class Timing {

    /**
     * Gson leaves any key missing from the JSON as null, so every getter here may return null.
     */
    @SerializedName("start_slot")
    @Expose
    private String startSlot;
    @SerializedName("end_slot")
    @Expose
    private String endSlot;
    @SerializedName("start_slot_id")
    @Expose
    private String startSlotId;
    @SerializedName("end_slot_id")
    @Expose
    private String endSlotId;
    @SerializedName("day")
    @Expose
    private String day;

    /**
     * @return The startSlot
     */
    public String getStartSlot() {
        return startSlot;
    }

    /**
     * @param startSlot The start_slot
     */
    public void setStartSlot(String startSlot) {
        this.startSlot = startSlot;
    }

    /**
     * @return The endSlot
     */
    public String getEndSlot() {
        return endSlot;
    }

    /**
     * @param endSlot The end_slot
     */
    public void setEndSlot(String endSlot) {
        this.endSlot = endSlot;
    }

    /**
     * @return The startSlotId
     */
    public String getStartSlotId() {
        return startSlotId;
    }

    /**
     * @param startSlotId The start_slot_id
     */
    public void setStartSlotId(String startSlotId) {
        this.startSlotId = startSlotId;
    }

    /**
     * @return The endSlotId
     */
    public String getEndSlotId() {
        return endSlotId;
    }

    /**
     * @param endSlotId The end_slot_id
     */
    public void setEndSlotId(String endSlotId) {
        this.endSlotId = endSlotId;
    }

    /**
     * @return The day
     */
    public String getDay() {
        return day;
    }

    /**
     * @param day The day
     */
    public void setDay(String day) {
        this.day = day;
    }
}
