/*
 * Gson body of a response that returns a status string and a list of Items.
 */
package com.zalvilix.purplle.model.home;

import com.zalvilix.purplle.model.common.Items;

import java.util.ArrayList;

public class ItemsResponse {

    private ArrayList<Items> items;

    private String status;

    public String getStatus() {
        return status;
    }

    public ArrayList<Items> getItems() {
        return items;
    }
}
