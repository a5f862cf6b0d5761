package androidx.appcompat.view.menu;

import java.util.List;

/**
 * The app's own list helper that its build merged into this package: the product page reads its
 * trailing loader row with get(1, items).
 */
public final class ListFromEnd {
    /** The item fromEnd places from the end of list; get(1, list) is its last item. */
    public static Object get(int fromEnd, List<?> list) {
        return list.get(list.size() - fromEnd);
    }
}
