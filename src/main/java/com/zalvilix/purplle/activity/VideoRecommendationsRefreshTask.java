/*
 * Holds the activity so the static trackVisibleItems call can be scheduled as a Runnable; the call
 * runs with that activity only when run is invoked.
 */
package com.zalvilix.purplle.activity;

/**
 * Reruns visible-item tracking on the activity.
 */
public final class VideoRecommendationsRefreshTask implements Runnable {

    public final VideoRecommendationsActivity activity;

    public VideoRecommendationsRefreshTask(VideoRecommendationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        VideoRecommendationsActivity.trackVisibleItems(activity);
    }
}
