/*
 * Watches a list's scroll state and clears focus from the filter activity's focused view when the
 * user begins a touch scroll. onScroll does nothing.
 */
package com.zalvilix.purplle.activity;

import android.view.View;
import android.widget.AbsListView;

public final class FilterScrollListener implements AbsListView.OnScrollListener {
    public final FilterActivity activity;

    public FilterScrollListener(FilterActivity filterActivity) {
        this.activity = filterActivity;
    }

    @Override
    public final void onScroll(AbsListView absListView, int i, int i2, int i3) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int i) {
        FilterActivity filterActivity = this.activity;
        // Flings and idle states leave focus alone.
        if (AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == i) {
            View currentFocus = filterActivity.getCurrentFocus();
            // getCurrentFocus returns null when no view in the window holds focus, hence the
            // check.
            if (currentFocus != null) {
                currentFocus.clearFocus();
            }
        }
    }
}
