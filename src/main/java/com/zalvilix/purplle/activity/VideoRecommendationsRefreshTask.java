package com.zalvilix.purplle.activity;

/**
 * Reruns visible-item tracking on the activity that owns the given refresher.
 */
public final class VideoRecommendationsRefreshTask implements Runnable {

    public final VideoRecommendationsActivity.Refresher refresher;

    public VideoRecommendationsRefreshTask(VideoRecommendationsActivity.Refresher r) {
        this.refresher = r;
    }

    @Override
    public final void run() {
        VideoRecommendationsActivity.trackVisibleItems(refresher.outer);
    }
}
