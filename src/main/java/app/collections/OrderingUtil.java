/*
 * Tells whether a collection is known to be ordered by a given comparator. Only SortedSet and
 * BrandHeaderComposable collections report a comparator; any other collection returns false. A
 * SortedSet with no comparator of its own counts as PinCodeFieldView.NATURAL_ORDER, and null
 * arguments throw NullPointerException.
 */
package app.collections;

import java.util.Collection;
import java.util.Comparator;
import java.util.SortedSet;

import collect.BrandHeaderComposable;
import collect.PinCodeFieldView;

public final class OrderingUtil {

    public static final int EMPTY_FLAGS = 0;

    public static <T> boolean isSameOrdering(Comparator<T> order, Collection<T> collection) {
        Comparator<?> other;
        if (order == null) {
            throw new NullPointerException();
        }
        if (collection == null) {
            throw new NullPointerException();
        }
        if (collection instanceof SortedSet) {
            other = ((SortedSet) collection).comparator();
            if (other == null) {
                other = PinCodeFieldView.NATURAL_ORDER;
            }
        } else if (collection instanceof BrandHeaderComposable) {
            other = ((BrandHeaderComposable) collection).comparator();
        } else {
            return false;
        }
        return order.equals(other);
    }

}
