package app.core.ui.listeners;

import com.google.android.material.appbar.AppBarLayout;
import com.zalvilix.purplle.activity.MagazineActivity;

/**
 * Tracks the magazine header: while any of it is still shown, a page change collapses it with an
 * animation (MagazineActivity.onPageSelected); once fully collapsed there is nothing to animate.
 */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final MagazineActivity activity;

    public AppBarOffsetListener(MagazineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        activity.headerAnimationEnabled = Math.abs(verticalOffset) < appBarLayout.getTotalScrollRange();
    }
}
