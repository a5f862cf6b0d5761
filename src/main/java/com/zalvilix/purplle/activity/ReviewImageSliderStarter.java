/*
 * A runnable that, when run, calls the slider activity's static method for tracking the review
 * images currently visible.
 */
package com.zalvilix.purplle.activity;

public final class ReviewImageSliderStarter implements Runnable {
    private final ReviewImageSliderActivity activity;

    public ReviewImageSliderStarter(ReviewImageSliderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ReviewImageSliderActivity.trackVisibleReviewImages(activity);
    }
}
