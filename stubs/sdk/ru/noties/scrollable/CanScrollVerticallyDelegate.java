/*
 * Stand-in for ru.noties:scrollable's CanScrollVerticallyDelegate (not served by the registry): a
 * page of a scrolling header layout says whether its own content can still scroll.
 */
package ru.noties.scrollable;

public interface CanScrollVerticallyDelegate {
    boolean canScrollVertically(int direction);
}
