package com.zalvilix.purplle.activity;

import com.google.android.material.tabs.TabLayout;

/**
 * Both tab callbacks run the same click handling, so a repeated call for the same tab acts like a
 * new click.
 */
public final class ThreadTabSelectedListener implements TabLayout.d_2 {
    public final ThreadDetailActivity activity;

    public ThreadTabSelectedListener(ThreadDetailActivity threadDetailActivity) {
        this.activity = threadDetailActivity;
    }

    @Override
    public final void a(TabLayout.g_2 tab) {
        // tab.a must hold an Integer, or this throws on the cast or the unboxing.
        int intValue = ((Integer) tab.a).intValue();
        ThreadDetailActivity.onTabClick(this.activity, intValue);
    }

    @Override
    public final void b(TabLayout.g_2 tab) {
        int intValue = ((Integer) tab.a).intValue();
        ThreadDetailActivity.onTabClick(this.activity, intValue);
    }
}
