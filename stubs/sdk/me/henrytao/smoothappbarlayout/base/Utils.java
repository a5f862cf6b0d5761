/*
 * Stand-in for me.henrytao:smoothappbarlayout's Utils (not served by the registry): syncOffset
 * scrolls a page's list to the app bar's offset.
 */
package me.henrytao.smoothappbarlayout.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import me.henrytao.smoothappbarlayout.SmoothAppBarLayout;

public final class Utils {

    private Utils() {
    }

    /** Scrolls scrollTarget to scrollY; true when it had to move. */
    public static boolean syncOffset(SmoothAppBarLayout smoothAppBarLayout, View target, int scrollY, View scrollTarget) {
        if (scrollTarget == null) {
            return false;
        }
        if (scrollTarget instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) scrollTarget;
            int delta = scrollY - list.computeVerticalScrollOffset();
            if (delta == 0) {
                return false;
            }
            list.scrollBy(0, delta);
            return true;
        }
        if (scrollTarget.getScrollY() == scrollY) {
            return false;
        }
        scrollTarget.scrollTo(scrollTarget.getScrollX(), scrollY);
        return true;
    }
}
