/*
 * Read-only holder for a notification's page types, display type, content API address and type;
 * the fields are only ever set reflectively, and the getters camel-case the snake_case field
 * names.
 */
package com.zalvilix.purplle.model.inAppNotification;

import java.util.ArrayList;

public class InAppNotification {
    private ArrayList<String> page_type;
    private String display_type;
    private String content_api;
    private String type;

    public String getContentApi() {
        return content_api;
    }

    public String getDisplayType() {
        return display_type;
    }

    public ArrayList<String> getPageType() {
        return page_type;
    }

    public String getType() {
        return type;
    }
}
