/*
 * On a tap of a thread widget tile, dispatches a "feature_click" analytics event describing the
 * tile with the adapter's page slug and section. It then opens the widget's deep link and applies
 * a slide-up transition. The adapter's context is used for all three steps and must be an
 * Activity, because it is cast for overridePendingTransition.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.story.ThreadWidget;

import app.helpers.DeepLinkNavigator;

/**
 * Click listener for a thread (story) widget tile.
 */
public final class ThreadWidgetClickListener implements View.OnClickListener {

    public final ThreadWidgetAdapter owner;

    public final ThreadWidget threadWidget;

    /**
     * Zero-based adapter position. The event receives position + 1, so the first tile is reported
     * as 1.
     */
    public final int position;

    public ThreadWidgetClickListener(ThreadWidgetAdapter threadWidgetAdapter, ThreadWidget threadWidget, int position) {
        this.owner = threadWidgetAdapter;
        this.threadWidget = threadWidget;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ThreadWidgetAdapter threadWidgetAdapter = this.owner;
        Context context = threadWidgetAdapter.context;
        ThreadWidget threadWidget = this.threadWidget;
        // The event is dispatched before navigation starts, so it is sent even if opening the deep
        // link then fails.
        AnalyticsTracker.dispatchEvent(context, AnalyticsTracker.newRoutedPageEvent("thread", threadWidget.getId(), "default", "default", this.position + 1, "story_detail", threadWidgetAdapter.pageSlug, threadWidgetAdapter.pageSection, "", null, null), "feature_click");
        DeepLinkNavigator.openDeepLink(threadWidgetAdapter.context, threadWidget.getDeepLinkUrl());
        ((Activity) threadWidgetAdapter.context).overridePendingTransition(R.anim.slide_up, R.anim.no_change);
    }
}
