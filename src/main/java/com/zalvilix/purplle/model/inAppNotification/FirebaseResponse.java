/*
 * Carries an in-app notification payload whose scalar values, including ttl, priority,
 * dismiss_time and time_stamp, are all kept as strings, alongside lists of page types to exclude
 * and to include. InAppNotificationTable models the same keys with typed numbers and Room columns.
 * The class has no setters and no constructor that assigns fields, so every value stays null
 * unless it is filled reflectively, for example by a JSON binder.
 */
package com.zalvilix.purplle.model.inAppNotification;

import java.util.ArrayList;

public class FirebaseResponse {

    private String unique_id;
    private String content_api;
    private String ttl;
    private String display_type;
    private String type;
    private String priority;
    private String dismiss_time;
    private String time_stamp;
    private String event_campaign;
    private String event_source;
    private String event_medium;

    private ArrayList<String> exclude_page_type;

    /**
     * Holds IncludePageType objects, which are not plain strings, while the exclusion list holds
     * bare strings.
     */
    private ArrayList<IncludePageType> include_page_type;

    public String getContent_api() {
        return content_api;
    }

    public String getDismiss_time() {
        return dismiss_time;
    }

    public String getDisplay_type() {
        return display_type;
    }

    public String getEvent_campaign() {
        return event_campaign;
    }

    public String getEvent_medium() {
        return event_medium;
    }

    public String getEvent_source() {
        return event_source;
    }

    public ArrayList<String> getExclude_page_type() {
        return exclude_page_type;
    }

    public ArrayList<IncludePageType> getInclude_page_type() {
        return include_page_type;
    }

    public String getPriority() {
        return priority;
    }

    public String getTime_stamp() {
        return time_stamp;
    }

    public String getTtl() {
        return ttl;
    }

    public String getType() {
        return type;
    }

    public String getUnique_id() {
        return unique_id;
    }
}
