/*
 * Tracks whether the thread screen's app bar is fully collapsed. On each offset change it sets
 * appBarAnimatable to false exactly when the absolute offset equals the total scroll range, and to
 * true otherwise.
 */
package com.zalvilix.purplle.activity;

import com.google.android.material.appbar.AppBarLayout;

public final class ThreadDetailAppBarListener implements AppBarLayout.OnOffsetChangedListener {
    public final ThreadDetailActivity activity;

    public ThreadDetailAppBarListener(ThreadDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // For example, with a range of 300, an offset of -300 gives false, while -120 or 0 gives
        // true.
        activity.appBarAnimatable = Math.abs(verticalOffset) != appBarLayout.getTotalScrollRange();
    }
}
