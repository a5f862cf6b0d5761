/*
 * Gives grid span sizes for the video recommendations list: positions of view type 30 span two
 * columns and all others span one.
 */
package com.zalvilix.purplle.activity;

import androidx.recyclerview.widget.GridLayoutManager;

public final class VideoSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final VideoRecommendationsActivity activity;

    public VideoSpanSizeLookup(VideoRecommendationsActivity videoRecommendationsActivity) {
        this.activity = videoRecommendationsActivity;
    }

    @Override
    public int getSpanSize(int position) {
        // View type 30 takes the full row
        if (activity.adapter != null &&
                activity.adapter.videos != null &&
                activity.adapter.videos.size() > 0 &&
                position < activity.adapter.videos.size() &&
                activity.adapter.getItemViewType(position) == 30) {
            return 2;
        } else {
            // This is also the fallback when the adapter or its video list is missing, empty or
            // not longer than the position, so getItemViewType is only asked about positions below
            // the list size.
            return 1;
        }
    }
}
