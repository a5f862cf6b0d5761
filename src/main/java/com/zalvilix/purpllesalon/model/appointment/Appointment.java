/*
 * Holds one booking of the appointment lists as Gson reads it, with all four fields as strings.
 * toString joins them in one line, for example "id=7, venue=V, date=D, status=S", and prints a
 * missing field as null.
 */
package com.zalvilix.purpllesalon.model.appointment;

import com.google.gson.annotations.SerializedName;

/** One booking in the user's appointment lists. */
public class Appointment {
    @SerializedName("id")
    private String id;
    @SerializedName("venue_name")
    private String venueName;
    @SerializedName("booking_date")
    private String bookingDate;
    @SerializedName("status")
    private String status;

    public String getId() { return id; }
    public String getVenueName() { return venueName; }
    public String getBookingDate() { return bookingDate; }
    public String getStatus() { return status; }

    @Override
    public String toString() {
        return "id=" + id + ", venue=" + venueName + ", date=" + bookingDate + ", status=" + status;
    }
}
