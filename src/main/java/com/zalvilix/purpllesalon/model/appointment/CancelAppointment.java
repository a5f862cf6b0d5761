/*
 * Carries the server's reply to a cancel request, a status and a message, read by Gson from the
 * annotated JSON keys; the class has no setters.
 */
package com.zalvilix.purpllesalon.model.appointment;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** The answer to a cancelled booking. */
public class CancelAppointment implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
