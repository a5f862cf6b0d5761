/*
 * Orders filter child items by show count, largest first, since the second count is compared with
 * the first: counts 3 and 7 sort as 7, 3.
 */
package app.ui;

import com.zalvilix.purplle.model.filter.FilterChildItem;

import java.util.Comparator;

public final class FilterChildItemComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        FilterChildItem firstItem = (FilterChildItem) first;
        return ((FilterChildItem) second).getShowCount().compareTo(firstItem.getShowCount());
    }
}
