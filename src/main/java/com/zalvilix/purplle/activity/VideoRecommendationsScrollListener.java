/*
 * Reruns visible-item tracking on the video recommendations screen whenever its list comes to
 * rest. Dragging and settling states are ignored, so tracking runs once each time the list stops.
 */
package com.zalvilix.purplle.activity;

import androidx.recyclerview.widget.RecyclerView;

public final class VideoRecommendationsScrollListener extends RecyclerView.OnScrollListener {
    public final VideoRecommendationsActivity activity;

    public VideoRecommendationsScrollListener(VideoRecommendationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            VideoRecommendationsActivity.trackVisibleItems(activity);
        }
    }
}
