/*
 * Reports feature impressions for story widgets between an inclusive start and end adapter
 * position. Each widget is considered only if it is within the widgets list, is not a "more" or
 * "header" display type, has a view holder more than 60% visible and has not been reported. For
 * each such widget the code marks it sent and collects its 1-based index, story type, story id and
 * "default". One "feature_impression" event goes out with the fragment's page type, type id, title
 * and page number, and only when something was collected.
 */
package com.zalvilix.purplle.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.model.story.UserStoryWidgets;
import com.zalvilix.purpllebase.helper.PercentVisibleLayout;

import java.util.ArrayList;

public final class StoryImpressionRunnable implements Runnable {
    public final StoryFragment fragment;
    public final int start;
    public final int end;

    public StoryImpressionRunnable(StoryFragment fragment, int start, int end) {
        this.fragment = fragment;
        this.start = start;
        this.end = end;
    }

    @Override
    public final void run() {
        ArrayList indexList = new ArrayList();
        ArrayList typeList = new ArrayList();
        ArrayList idList = new ArrayList();
        ArrayList widgetList = new ArrayList();
        ArrayList pageList = new ArrayList();
        int start = this.start;
        StoryFragment fragment = this.fragment;
        for (; start <= this.end; start++) {
            // Positions past the widget list are skipped. For example, start 3 and end 7 with five
            // widgets checks only positions 3 and 4.
            if (start < fragment.widgets.size()) {
                UserStoryWidgets userStoryWidgets = fragment.widgets.get(start);
                // Display types are compared ignoring case.
                if (!userStoryWidgets.getDisplayType().equalsIgnoreCase("more") && !userStoryWidgets.getDisplayType().equalsIgnoreCase("header")) {
                    RecyclerView.ViewHolder viewHolder = fragment.recyclerView.findViewHolderForAdapterPosition(start);
                    // A null view holder means the row is not laid out, so it is skipped. The
                    // threshold is strictly above 60 percent, lower than the 80 used for nested
                    // cards on the story detail page.
                    if (viewHolder != null && ((PercentVisibleLayout) viewHolder.itemView).visiblePercent() > 60 && !userStoryWidgets.isImpressionSent()) {
                        userStoryWidgets.setImpressionSent(true);
                        indexList.add(Integer.valueOf(start + 1));
                        widgetList.add(userStoryWidgets.getStoryType());
                        idList.add(userStoryWidgets.getStoryId());
                        // The story type is added to both the widget list and the page list, so
                        // the two carry the same values.
                        pageList.add(userStoryWidgets.getStoryType());
                        typeList.add("default");
                    }
                }
            }
        }
        if (!idList.isEmpty()) {
            AnalyticsTracker.dispatchEvent(fragment.getContext(), AnalyticsTracker.newListingEvent(widgetList, idList, pageList, typeList, indexList, fragment.pageType, fragment.typeId, fragment.storyTitle, "", null, fragment.pageNumber, null, null), "feature_impression");
        }
    }
}
