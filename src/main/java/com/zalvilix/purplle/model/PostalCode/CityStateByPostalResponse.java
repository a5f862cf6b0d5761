package com.zalvilix.purplle.model.PostalCode;

import com.google.gson.annotations.SerializedName;
import com.zalvilix.purpllebase.model.common.deliverySlots.SlotsDetails;

/**
 * Answer of the pincode lookup (v2/pincode-info) that the address form reads: the status, a message
 * when the lookup failed, the area with its city and state, and the delivery slots of that pincode.
 */
public class CityStateByPostalResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    @SerializedName("area")
    private Area area;

    @SerializedName("slots_details")
    private SlotsDetails slotsDetails;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Area getArea() {
        return area;
    }

    public SlotsDetails getSlotsDetails() {
        return slotsDetails;
    }
}
