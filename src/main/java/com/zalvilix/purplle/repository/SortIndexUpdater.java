/*
 * Runnable that, when sortMode is 1, finds the first selected option in the Resource's SortItem
 * and stores its position as the sorted index. It changes the SortItem in place. It does nothing
 * when the sort list is missing or empty, or when the mode is anything else.
 */
package com.zalvilix.purplle.repository;

import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.filter.SortItem;
import com.zalvilix.purpllebase.model.common.Option;

import java.util.ArrayList;

import app.helpers.StringUtils2;

public final class SortIndexUpdater implements Runnable {
    public final Resource resource;
    public final int sortMode;

    public SortIndexUpdater(Resource resource, int sortMode) {
        this.resource = resource;
        this.sortMode = sortMode;
    }

    @Override
    public void run() {
        // The cast throws ClassCastException if the Resource data is not a SortItem.
        SortItem sortItem = (SortItem) this.resource.data;
        if (sortItem == null || sortItem.getSortArray() == null || ((SortItem) this.resource.data).getSortArray().size() <= 0) {
            return;
        }
        ArrayList<Option> sortArray = ((SortItem) this.resource.data).getSortArray();
        boolean isSortListValid = StringUtils2.isValid(sortArray);
        // Defaults to 0, so when no option is selected the first one counts as sorted. Example:
        // selections [false, true, false] give 1, and [false, false] give 0.
        int selectedIndex = 0;
        if (isSortListValid && this.sortMode == 1) {
            int index = 0;
            while (true) {
                if (index >= sortArray.size()) {
                    break;
                } else if (sortArray.get(index).isSelected()) {
                    selectedIndex = index;
                    break;
                } else {
                    index++;
                }
            }
            ((SortItem) this.resource.data).setSortedIndex(selectedIndex);
        }
    }
}
