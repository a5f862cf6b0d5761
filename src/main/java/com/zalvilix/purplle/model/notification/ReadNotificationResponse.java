/*
 * Reply to marking a notification read: action, messages and status strings with getters only, so
 * the object is filled by reflection.
 */
package com.zalvilix.purplle.model.notification;

public class ReadNotificationResponse {

    private String action;
    private String messages;
    private String status;

    public String getAction() {
        return action;
    }

    public String getMessages() {
        return messages;
    }

    public String getStatus() {
        return status;
    }
}
