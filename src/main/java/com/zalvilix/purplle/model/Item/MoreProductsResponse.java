/*
 * Gson target for a further page of products: the items list, a has_more flag and the x_id string,
 * with setters so code can replace the list or id after parsing.
 */
package com.zalvilix.purplle.model.Item;

import com.zalvilix.purplle.model.common.MoreProductItem;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class MoreProductsResponse {
    /**
     * Starts empty so getItems is non-null when the key is missing; setItems can still set it to
     * null.
     */
    @SerializedName("items")
    private ArrayList<MoreProductItem> items = new ArrayList<>();

    @SerializedName("has_more")
    private int hasMore;

    @SerializedName("x_id")
    private String expIfForAB;

    public String getExpIfForAB() {
        return expIfForAB;
    }

    public int getHasMore() {
        return hasMore;
    }

    public ArrayList<MoreProductItem> getItems() {
        return items;
    }

    public void setExpIfForAB(String expIfForAB) {
        this.expIfForAB = expIfForAB;
    }

    public void setItems(ArrayList<MoreProductItem> items) {
        this.items = items;
    }
}
