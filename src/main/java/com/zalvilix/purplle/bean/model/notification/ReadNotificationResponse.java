package com.zalvilix.purplle.bean.model.notification;

/**
 * Holds a status, a messages string and an action string, each with a getter and no setters.
 */
public class ReadNotificationResponse {
    private String status;
    private String messages;
    private String action;

    public String getStatus() {
        return status;
    }

    public String getMessages() {
        return messages;
    }

    public String getAction() {
        return action;
    }
}
