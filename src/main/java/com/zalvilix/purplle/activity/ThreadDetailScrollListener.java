/*
 * Scroll listener that keeps the thread detail screen's section tabs, chat button and impression
 * tracking in step with the visible list items. When scrolling stops or a drag starts, it selects
 * the tab for the last visible item's section unless a tab click is pending, and it sets
 * tabScrollPending before selecting. When scrolling stops, it also hides the chat button once the
 * last item is visible. It then schedules an impression task for the visible range 500 ms later.
 * onScrolled shows the button again when the last item leaves the view while chat is shown.
 */
package com.zalvilix.purplle.activity;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

public final class ThreadDetailScrollListener extends RecyclerView.OnScrollListener {
    public final ThreadDetailActivity activity;

    public ThreadDetailScrollListener(ThreadDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        ThreadDetailActivity threadDetailActivity = activity;
        if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // Keep the selected tab in step with the section of the last visible item
            int lastVisiblePosition = threadDetailActivity.widgetLayoutManager.findLastVisibleItemPosition();
            // findLastVisibleItemPosition returns -1 when no item is visible, which skips the tab
            // sync.
            if (lastVisiblePosition >= 0) {
                TabLayout tabLayout = threadDetailActivity.tabs;
                // sections is read by adapter position, so it needs an entry for every item. The
                // tab changes only when it differs from the current selection.
                if (tabLayout.getSelectedTabPosition() != threadDetailActivity.sections.get(lastVisiblePosition).getTabPosition()) {
                    int tabIndex = threadDetailActivity.sections.get(lastVisiblePosition).getTabPosition();
                    if (!threadDetailActivity.tabClickPending) {
                        threadDetailActivity.tabScrollPending = true;
                        TabLayout.Tab t = tabLayout.getTabAt(tabIndex);
                        // Selecting through the parent TabLayout with true also moves the
                        // indicator. A tab with no parent throws IllegalArgumentException instead.
                        if (t.parent != null) {
                            t.parent.selectTab(t, true);
                        } else {
                            throw new IllegalArgumentException("Tab not attached to a TabLayout");
                        }
                    }
                }
            }
            // Cleared after the sync, so a tab click's own scroll keeps the clicked tab and the
            // next idle or drag event syncs again.
            threadDetailActivity.tabClickPending = false;
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // With 10 items, the button hides only when position 9 is the last visible one, and
            // only if it is currently visible.
            if (threadDetailActivity.widgetLayoutManager.findLastVisibleItemPosition() == threadDetailActivity.widgetLayoutManager.getItemCount() - 1) {
                if (threadDetailActivity.chatButtonLayout.getVisibility() == View.VISIBLE) {
                    threadDetailActivity.chatButtonLayout.startAnimation(threadDetailActivity.blinkAnimation);
                    threadDetailActivity.chatButtonLayout.setVisibility(View.GONE);
                }
            }
            int startIndex = threadDetailActivity.widgetLayoutManager.findFirstVisibleItemPosition();
            int endIndex = threadDetailActivity.widgetLayoutManager.findLastVisibleItemPosition();
            // The indices are captured now, so the task covers the range that was visible when
            // scrolling stopped, even if the list moves during the delay.
            if (startIndex >= 0 && endIndex >= 0) {
                final int delay = 500;
                // Each idle event posts a new task on the main thread, and earlier posted tasks
                // are not cancelled.
                new Handler(android.os.Looper.getMainLooper()).postDelayed(
                        new ThreadDetailImpressionTask(threadDetailActivity, startIndex, endIndex),
                        delay);
            }
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        ThreadDetailActivity threadDetailActivity = activity;
        // Scrolling away from the end brings the button back only while chat is shown, undoing the
        // hide made when scrolling stopped at the last item.
        if (threadDetailActivity.chatShown) {
            if (!(threadDetailActivity.widgetLayoutManager.findLastVisibleItemPosition() ==
                    threadDetailActivity.widgetLayoutManager.getItemCount() - 1)) {
                if (threadDetailActivity.chatButtonLayout.getVisibility() == View.GONE) {
                    threadDetailActivity.chatButtonLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
