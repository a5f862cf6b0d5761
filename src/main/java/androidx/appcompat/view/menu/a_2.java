package androidx.appcompat.view.menu;

import java.util.List;

/**
 * The app's own list helper that its build merged into this package: the product page reads its
 * trailing loader row with a(1, items).
 */
public final class a_2 {
    /** The item fromEnd places from the end of list; a(1, list) is its last item. */
    public static Object a(int fromEnd, List<?> list) {
        return list.get(list.size() - fromEnd);
    }
}
