/*
 * Top-level polling reply with a status, an int show_count and the notification_polling item list.
 */
package com.zalvilix.purplle.model.notificationPooling;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class NotificationPoolingResponse {

    private String status;

    @SerializedName("show_count")
    private int showCount;

    /**
     * Declared with the raw item type, so each item's payload type is left open at parse time.
     */
    private ArrayList<NotificationPoolingItem> notification_polling;

    public ArrayList<NotificationPoolingItem> getNotification_polling() {
        return notification_polling;
    }

    public int getShowCount() {
        return showCount;
    }

    public String getStatus() {
        return status;
    }
}
