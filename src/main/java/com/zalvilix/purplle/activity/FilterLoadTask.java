/*
 * Runnable that fills the filter screen's child list with the options of the currently selected
 * filter group, using the first option's display type for the whole list.
 */
package com.zalvilix.purplle.activity;

import app.ui.FilterChildAdapter;
import com.zalvilix.purplle.model.filter.FilterChildItem;

import java.util.ArrayList;

public final class FilterLoadTask implements Runnable {
    public final FilterActivity filterActivity;
    public FilterLoadTask(FilterActivity filterActivity){
        this.filterActivity = filterActivity;
    }
    @Override
    public void run() {
        FilterChildAdapter adapter = filterActivity.childAdapter;
        // Set before the load, so it stays true even when the load below fails.
        adapter.priceRangeSet = true;
        try {
            ArrayList<FilterChildItem> childItems = filterActivity.childItemLists.get(filterActivity.selectedPosition);
            String displayType = filterActivity.childItemLists.get(filterActivity.selectedPosition).get(0).getDisplayTYpe();
            adapter.setItems(displayType, childItems);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
