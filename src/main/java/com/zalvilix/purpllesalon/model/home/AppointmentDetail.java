/*
 * Gson model of the latest appointment shown on the home screen: id, booking date, status and
 * reviews as strings, plus nested slot and venue objects.
 */
package com.zalvilix.purpllesalon.model.home;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** The user's latest appointment shown on the salon home. */
public class AppointmentDetail implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("booking_date")
    private String bookingDate;
    @SerializedName("status")
    private String status;
    /**
     * Reviews are a plain string here, not a nested object.
     */
    @SerializedName("reviews")
    private String reviews;
    @SerializedName("slot")
    private Slot slot;
    /**
     * Venue resolves to the type in this home package, not the appointment package's Venue,
     * because nothing is imported.
     */
    @SerializedName("venue")
    private Venue venue;

    public String getId() {
        return id;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public String getStatus() {
        return status;
    }

    public String getReviews() {
        return reviews;
    }

    public Slot getSlot() {
        return slot;
    }

    public Venue getVenue() {
        return venue;
    }
}
