package com.zalvilix.purplle.model.Item;

import com.zalvilix.purplle.model.common.MoreProductItem;

import java.util.ArrayList;

import ne.b_2;

/**
 * A page of further products. hasMore is an int and is 0 when unset.
 */
public class MoreProductsResponse {
    @b_2("items")
    private ArrayList<MoreProductItem> items = new ArrayList<>();

    @b_2("has_more")
    private int hasMore;

    @b_2("x_id")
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

    /**
     * Replaces the list as a whole, so passing null makes getItems return null.
     */
    public void setItems(ArrayList<MoreProductItem> items) {
        this.items = items;
    }
}
