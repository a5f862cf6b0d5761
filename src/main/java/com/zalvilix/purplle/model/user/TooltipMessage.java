/*
 * Holds one tooltip entry of message, priority and date, bound by Gson through the fields, whose
 * names give the JSON keys message, priority and date.
 */
package com.zalvilix.purplle.model.user;

import com.google.gson.annotations.SerializedName;

public class TooltipMessage {
    private String message;
    private long priority;
    private String date;

    @SerializedName("message")
    public String getMessage() {
        return message;
    }

    @SerializedName("message")
    public void setMessage(String message) {
        this.message = message;
    }

    @SerializedName("priority")
    public long getPriority() {
        return priority;
    }

    @SerializedName("priority")
    public void setPriority(long priority) {
        this.priority = priority;
    }

    /**
     * Reads and writes the date field despite the Time naming.
     */
    public String getTime() {
        return date;
    }

    public void setTime(String date) {
        this.date = date;
    }
}
