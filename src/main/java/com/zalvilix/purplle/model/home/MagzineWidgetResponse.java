package com.zalvilix.purplle.model.home;

import java.util.ArrayList;

/**
 * Gson body holding a status string and a list of WidgetItems.
 */
public class MagzineWidgetResponse {
    private ArrayList<WidgetItems> items;

    private String status;

    public String getStatus() {
        return status;
    }

    public ArrayList<WidgetItems> getItems() {
        return items;
    }
}
