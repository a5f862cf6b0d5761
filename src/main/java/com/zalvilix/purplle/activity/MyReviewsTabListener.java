package com.zalvilix.purplle.activity;

import com.google.android.material.tabs.TabLayout;

public final class MyReviewsTabListener implements TabLayout.d_2 {
    public final MyReviewsActivity activity;

    public MyReviewsTabListener(MyReviewsActivity myReviewsActivity) {
        this.activity = myReviewsActivity;
    }

    @Override // com.google.android.material.tabs.TabLayout.d_2
    public final void a(TabLayout.g_2 tab) {
        this.activity.pager.setCurrentItem(tab.e);
    }

    @Override // com.google.android.material.tabs.TabLayout.d_2
    public final void b(TabLayout.g_2 tab) {
    }
}
