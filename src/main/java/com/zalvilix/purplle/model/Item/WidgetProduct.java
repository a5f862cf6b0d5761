/*
 * Gson target holding the items array as a package-private list of Items, read through one getter
 * and null when the key is absent.
 */
package com.zalvilix.purplle.model.Item;

import com.zalvilix.purplle.model.common.Items;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class WidgetProduct {
    @SerializedName("items")
    ArrayList<Items> items;

    public ArrayList<Items> getItems() {
        return items;
    }
}
