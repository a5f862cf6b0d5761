/*
 * Selecting a tab moves the reviews pager to the page at the tab's index, so tabs must be in page
 * order; unselect and reselect events are ignored.
 */
package com.zalvilix.purplle.activity;

import com.google.android.material.tabs.TabLayout;

public final class MyReviewsTabListener implements TabLayout.OnTabSelectedListener {
    public final MyReviewsActivity activity;

    public MyReviewsTabListener(MyReviewsActivity myReviewsActivity) {
        this.activity = myReviewsActivity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        this.activity.pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
