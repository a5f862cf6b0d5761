/*
 * Describes a channel entry from the polling payload by key, name, description and an int
 * importance, read by Gson under the field names; importance is 0 when the key is missing.
 */
package com.zalvilix.purplle.model.notificationPooling;

public class NotificationChannel {

    private String description;

    private int importance;

    private String key;

    private String name;

    public String getDescription() {
        return description;
    }

    public int getImportance() {
        return importance;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
