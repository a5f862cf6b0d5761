/*
 * Scroll listener for the review image slider: each scroll-state change, whether dragging,
 * settling or idle, triggers tracking of the images now visible.
 */
package com.zalvilix.purplle.activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ReviewImageScrollListener extends RecyclerView.OnScrollListener {
    public final ReviewImageSliderActivity activity;

    public ReviewImageScrollListener(ReviewImageSliderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
        super.onScrollStateChanged(view, newState);
        ReviewImageSliderActivity.trackVisibleReviewImages(activity);
    }
}
