/*
 * Sorts filter child items so checked ones come first. Two items with the same checked state
 * compare equal, so a stable sort keeps their order. Because it is a raw Comparator, any other
 * element type throws ClassCastException.
 */
package app.ui;

import com.zalvilix.purplle.model.filter.FilterChildItem;

import java.util.Comparator;

public final class ItemPriceComparator
        implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        FilterChildItem filterChildItemRef1 = (FilterChildItem) o1;
        FilterChildItem filterChildItemRef2 = (FilterChildItem) o2;
        return filterChildItemRef1.isChecked() == filterChildItemRef2.isChecked() ?
                0 : filterChildItemRef1.isChecked() ?
                -1 : 1;
    }
}
