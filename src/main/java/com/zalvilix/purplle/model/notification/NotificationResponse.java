/*
 * Top-level result of a notification list call: a status, a message, a list of Widget entries and
 * the next_call keys. Gson fills it by reflection; message has no setter, and the widget list is
 * null, not empty, when its key is missing.
 */
package com.zalvilix.purplle.model.notification;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class NotificationResponse {
    private String message;

    @SerializedName("next_call")
    private NextCall nextCall;
    private String status;
    private ArrayList<Widget> widget;

    public String getMessage() {
        return message;
    }

    public NextCall getNextCall() {
        return nextCall;
    }

    public String getStatus() {
        return status;
    }

    public ArrayList<Widget> getWidget() {
        return widget;
    }

    public void setNextCall(NextCall nextCall) {
        this.nextCall = nextCall;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWidget(ArrayList<Widget> widget) {
        this.widget = widget;
    }
}
