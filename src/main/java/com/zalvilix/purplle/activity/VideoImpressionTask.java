/*
 * Reports feature impressions for the video recommendations list between two adapter positions.
 * Each item in range that is more than 60% visible and not yet reported is marked sent, and its
 * position and meta fields are collected. The collected lists go out as one listing event, and
 * nothing is sent when no item qualifies.
 */
package com.zalvilix.purplle.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.model.videoCom.Item;
import com.zalvilix.purplle.model.videoCom.Meta;
import com.zalvilix.purpllebase.helper.PercentVisibleLayout;
import com.zalvilix.analytics.AnalyticsTracker;

import java.util.ArrayList;

import app.model2.ProductDetails2;

public final class VideoImpressionTask implements Runnable {
    public final VideoRecommendationsActivity activity;
    /**
     * Both bounds are inclusive adapter positions; when firstPosition is past lastPosition the
     * loop never runs.
     */
    public final int firstPosition;
    public final int lastPosition;

    public VideoImpressionTask(VideoRecommendationsActivity videoRecommendationsActivity, int firstPosition, int lastPosition) {
        this.activity = videoRecommendationsActivity;
        this.firstPosition = firstPosition;
        this.lastPosition = lastPosition;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ArrayList positions = new ArrayList();
        ArrayList targetEntityTypes = new ArrayList();
        ArrayList targetEntityIds = new ArrayList();
        ArrayList featureTypes = new ArrayList();
        ArrayList featureValues = new ArrayList();
        int i = this.firstPosition;
        VideoRecommendationsActivity videoRecommendationsActivity = this.activity;
        if (i <= this.lastPosition) {
            while (i <= this.lastPosition) {
                // Positions at or past the item count are skipped; for example, first 2 and last 5
                // with 4 items checks only positions 2 and 3.
                if (i < videoRecommendationsActivity.items.size()) {
                    Item item = videoRecommendationsActivity.items.get(i);
                    // Items with display type 30 or 10 are never reported.
                    if (item.getDisplayType() != 30 && item.getDisplayType() != 10) {
                        // A row that is not laid out has no view holder and stays unreported for a
                        // later run; the cast requires each row's root view to be a
                        // PercentVisibleLayout.
                        RecyclerView.ViewHolder findViewHolderForAdapterPosition = videoRecommendationsActivity.recyclerView.findViewHolderForAdapterPosition(i);
                        // Count an impression once per item when more than 60% of it is visible
                        if (findViewHolderForAdapterPosition != null && ((PercentVisibleLayout) findViewHolderForAdapterPosition.itemView).visiblePercent() > 60 && !item.isImpressionSent()) {
                            Meta meta = item.getMeta();
                            // An item without meta is neither marked sent nor collected, so it is
                            // checked again on the next run.
                            if (meta != null) {
                                item.setImpressionSent(true);
                                // Positions are sent 1-based, so adapter position 0 is reported as
                                // 1.
                                positions.add(Integer.valueOf(i + 1));
                                // Each of the four meta fields falls back to "default" when null
                                // or blank, so every reported item adds exactly one entry to each
                                // list and the lists stay aligned.
                                if (meta.getTargetEntityType() != null && !meta.getTargetEntityType().trim().isEmpty()) {
                                    targetEntityTypes.add(meta.getTargetEntityType());
                                } else {
                                    targetEntityTypes.add("default");
                                }
                                if (meta.getTargetEntityId() != null && !meta.getTargetEntityId().trim().isEmpty()) {
                                    targetEntityIds.add(meta.getTargetEntityId());
                                } else {
                                    targetEntityIds.add("default");
                                }
                                if (meta.getFeatureType() != null && !meta.getFeatureType().trim().isEmpty()) {
                                    featureTypes.add(meta.getFeatureType());
                                } else {
                                    featureTypes.add("default");
                                }
                                if (meta.getFeatureValue() != null && !meta.getFeatureValue().trim().isEmpty()) {
                                    featureValues.add(meta.getFeatureValue());
                                } else {
                                    featureValues.add("default");
                                }
                            }
                        }
                    }
                }
                i++;
            }
        }
        if (!targetEntityIds.isEmpty()) {
            ProductDetails2 newListingEvent = AnalyticsTracker.newListingEvent(targetEntityTypes, targetEntityIds, featureTypes, featureValues, positions, videoRecommendationsActivity.pageType, videoRecommendationsActivity.responseWidgetId, videoRecommendationsActivity.title, videoRecommendationsActivity.xId, null, videoRecommendationsActivity.page, null, null);
            AnalyticsTracker.dispatchEvent(videoRecommendationsActivity, newListingEvent, "feature_impression");
        }
    }
}
