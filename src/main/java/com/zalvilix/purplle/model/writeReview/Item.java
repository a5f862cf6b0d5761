/*
 * Wraps a list of ItemsItem as a single row for a list that tells rows apart by item type; it
 * always reports type 0.
 */
package com.zalvilix.purplle.model.writeReview;

import com.zalvilix.purplle.model.ItemDetail.ItemsItem;

import java.util.List;

import app.callbacks.ItemTyped;

public class Item implements ItemTyped {

    private List<ItemsItem> itemList;

    public Item(List<ItemsItem> itemList) {
        this.itemList = itemList;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    public List<ItemsItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemsItem> itemList) {
        this.itemList = itemList;
    }
}
