/*
 * Sends tab selection and reselection in the thread detail screen to the activity's static
 * onTabClick, using the index stored in each tab's tag. Unselection is ignored.
 */
package com.zalvilix.purplle.activity;

import com.google.android.material.tabs.TabLayout;

public final class ThreadTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final ThreadDetailActivity activity;

    public ThreadTabSelectedListener(ThreadDetailActivity threadDetailActivity) {
        this.activity = threadDetailActivity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // The tab's tag must hold an Integer, or this throws on the cast or the unboxing.
        int intValue = ((Integer) tab.getTag()).intValue();
        ThreadDetailActivity.onTabClick(this.activity, intValue);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        // Reselecting makes the same call as selecting, so tapping the current tab again repeats
        // its action.
        int intValue = ((Integer) tab.getTag()).intValue();
        ThreadDetailActivity.onTabClick(this.activity, intValue);
    }
}
