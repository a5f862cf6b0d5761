/*
 * Observes sort-option data for the shop screen and fills its options list. The ordinal of the
 * resource status picks the branch. 0 hides the progress bar and, on page 1 with a non-empty sort
 * array, binds a vertical list using a FilterOptionsAdapter with the sorted index marked. 1 only
 * hides the progress bar, and any other ordinal does nothing.
 */
package com.zalvilix.purplle.activity;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.filter.SortItem;
import com.zalvilix.purpllebase.model.common.Option;

import app.helpers.StringUtils2;
import options.FilterOptionsAdapter;

import java.util.ArrayList;

public final class ShopSortObserver implements Observer {

    public final ShopActivity activity;

    public ShopSortObserver(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        Resource sortFilterData = (Resource) o;
        ShopActivity shopActivity = activity;

        // Depends on the declaration order of the status enum; reordering its constants changes
        // which branch runs.
        switch (sortFilterData.status.ordinal()) {
            case 0:
                shopActivity.progressBar.setVisibility(View.GONE);

                if (sortFilterData.data != null && ((SortItem) sortFilterData.data).getSortArray() != null && ((SortItem) sortFilterData.data).getSortArray().size() > 0) {
                    ArrayList<Option> sortArray = ((SortItem) sortFilterData.data).getSortArray();
                    // Limited to page 1, so results for later pages never rebuild the options
                    // list.
                    if (StringUtils2.isNotEmpty(sortArray) && shopActivity.pageNumber == 1) {
                        int sortedIndex = ((SortItem) sortFilterData.data).getSortedIndex();
                        // sortedIndex must lie within the array, or get throws
                        // IndexOutOfBoundsException.
                        Option selectedOption = sortArray.get(sortedIndex);
                        // A new layout manager and adapter are installed every time this branch
                        // runs.
                        shopActivity.optionsRecycler.setLayoutManager(new LinearLayoutManager(shopActivity));
                        FilterOptionsAdapter optionAdapter = new FilterOptionsAdapter(shopActivity, sortArray, sortedIndex, false, shopActivity, 1);
                        shopActivity.optionsRecycler.setAdapter(optionAdapter);
                    }
                }
                break;

            case 1:
                shopActivity.progressBar.setVisibility(View.GONE);
                break;
        }
    }
}
