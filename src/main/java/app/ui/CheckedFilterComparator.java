/*
 * Items with the same checked state compare as 0, so a stable sort keeps their order. A mixed pair
 * returns -1 when the first item is checked and 1 otherwise.
 */
package app.ui;

import com.zalvilix.purplle.model.filter.FilterChildItem;

import java.util.Comparator;

// Sorts checked filter items before unchecked ones
public final class CheckedFilterComparator implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        FilterChildItem item = (FilterChildItem) first;
        FilterChildItem other = (FilterChildItem) second;
        if (item.isChecked() == other.isChecked()) {
            return 0;
        }
        if (item.isChecked()) {
            return -1;
        }
        return 1;
    }
}
