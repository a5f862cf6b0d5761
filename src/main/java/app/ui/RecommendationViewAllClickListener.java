/*
 * Handles the view-all action of a recommendation widget on a story detail screen. The deep link
 * of the item at the stored position is read on click, and a null link makes the click do nothing.
 * Online, a click-stream event with the story id, the title and the item's widget id is sent
 * before the link opens with a slide-up transition. Offline, a failure toast is shown.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.helpers.ApiUtils;
import app.helpers.DeepLinkNavigator;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.HmacKeyFactory;
import com.zalvilix.purplle.model.story.StoryDetailItem;

import java.util.List;

public final class RecommendationViewAllClickListener implements View.OnClickListener {
    public final StoryDetailAdapter adapter;
    public final int position;

    public RecommendationViewAllClickListener(StoryDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        StoryDetailAdapter adapter = this.adapter;
        Context context = adapter.context;
        List<StoryDetailItem> items = adapter.items;
        // This position is fixed at construction and indexes adapter.items directly, so it must
        // still be a valid index when the click happens.
        int position = this.position;
        String deepLink = items.get(position).getDeepLink();
        if (deepLink != null) {
            if (ApiUtils.isNetworkAvailable(context)) {
                AnalyticsTracker.dispatchEvent(context,
                        AnalyticsTracker.buildClickStreamEvent(null, null, "story_detail", adapter.storyId, adapter.storyTitle, "reco_view_all",
                        adapter.items.get(position).getWidgetId(), null, null), "CLICK_STREAM");
                DeepLinkNavigator.openDeepLink(context, deepLink);
                ((Activity) context).overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                return;
            }
            HmacKeyFactory.showToast(context, R.string.network_failure_msg, context.getApplicationContext(), Toast.LENGTH_SHORT);
        }
    }
}
