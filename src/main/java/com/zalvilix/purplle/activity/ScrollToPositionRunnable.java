package com.zalvilix.purplle.activity;

/**
 * Scrolls the reviews list to the saved filter position and expands the app bar.
 */
public final class ScrollToPositionRunnable implements Runnable {

    public final ProductReviewsActivity activity;

    public ScrollToPositionRunnable(ProductReviewsActivity activity){

        this.activity = activity;
    }

    @Override
    public final void run() {
        // Only scroll if the filter is still active and no page reset has occurred
        if (!activity.filterActive || activity.pageReset) {
            return;
        }

        // Scroll to the saved filter position and expand the app bar
        activity.layoutManager.scrollToPositionWithOffset(activity.filterPosition, 0);
        activity.appBarLayout.setExpanded(true, true);
    }
}
