package com.zalvilix.purplle.model.user;

import ne.ApiField;

public class TooltipMessage {
    private String message;
    private long priority;
    private String date;

    @ApiField("message")
    public String getMessage() {
        return message;
    }

    @ApiField("message")
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * As a primitive long, the priority is 0 until set.
     */
    @ApiField("priority")
    public long getPriority() {
        return priority;
    }

    @ApiField("priority")
    public void setPriority(long priority) {
        this.priority = priority;
    }

    public String getTime() {
        return date;
    }

    public void setTime(String date) {
        this.date = date;
    }
}
