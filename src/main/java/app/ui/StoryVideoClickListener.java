/*
 * Handles a tap on a story video tile. It first logs three analytics events: a feature_click, an
 * interaction event and a click-stream event. Video-commerce stories then open their target deep
 * link. Other stories start YoutubeDialogActivity with the list of plain videos. The player
 * receives only stories whose isVideoCommerce flag is "0", plus the tapped story's index within
 * that filtered list.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.YoutubeDialogActivity;
import com.zalvilix.purplle.model.story.UserStoryWidgets;
import com.zalvilix.purpllebase.PurplleApplication;

import java.util.ArrayList;

import analytics2.EventDataBuilder;
import app.model2.ProductDetails2;
import app.helpers.DeepLinkNavigator;

public final class StoryVideoClickListener implements View.OnClickListener {
    public final StoryAdapter2 adapter;
    public final UserStoryWidgets widgets;
    public final int position;
    @Override
    public final void onClick(View view) {
        // The position is sent one-based, so the first tile is reported as 1.
        ProductDetails2 event = AnalyticsTracker.newRoutedPageEvent(PurplleApplication.appContext.getString(R.string.video), widgets.getStoryId(), "video_gallery", "default", (position + 1), "product_detail", adapter.titleText, adapter.detailText, adapter.tagText, null, null);
        AnalyticsTracker.dispatchEvent(PurplleApplication.appContext, event, "feature_click");
        EventDataBuilder.trackEvent(PurplleApplication.appContext, "interaction", AnalyticsTracker.newShopHomeEvent("product_detail", adapter.titleText, adapter.detailText, adapter.tagText, PurplleApplication.appContext.getString(R.string.click), PurplleApplication.appContext.getString(R.string.video), widgets.getStoryId(), "", "1", PurplleApplication.appContext.getString(R.string.page)));
        String looksSectionKey = PurplleApplication.appContext.getString(R.string.looks_section_key);
        String storyId = widgets.getStoryId();
        AnalyticsTracker.dispatchEvent(PurplleApplication.appContext, AnalyticsTracker.newMetaTrackingEvent(null, null, "product_detail", adapter.titleText, adapter.detailText, "feature_video", storyId, looksSectionKey, "PRODUCT_OVERVIEW"), "CLICK_STREAM");
        // Video-commerce stories (flag "1") go straight to their target link and never reach the
        // player.
        if (widgets.getIsVideoCommerce().equals("1")) {
            DeepLinkNavigator.openDeepLink(adapter.context, widgets.getTarget());
            return;
        }
        // The tapped index comes from the view's tag, not from the position field, and it indexes
        // the adapter's full stories list.
        int intValue = ((Integer) view.getTag()).intValue();
        UserStoryWidgets userStoryWidgets = adapter.stories.get(intValue);
        ArrayList arrayList = new ArrayList();
        int startIndex = 0;
        // only plain videos (not video commerce) are passed to the player
        for (int i = 0; i < adapter.stories.size(); i++) {
            if (adapter.stories.get(i).getIsVideoCommerce().equalsIgnoreCase("0")) {
                // startIndex is the tapped story's place in the filtered list. For example,
                // stories with flags 0, 1, 0 and a tag of 2 give a list of two and startIndex 1.
                if (i == intValue) {
                    startIndex = arrayList.size();
                }
                arrayList.add(adapter.stories.get(i));
            }
        }
        // Without a video id nothing is started, although the events above have already been sent.
        if (userStoryWidgets.getVideoId() != null) {
            Intent intent = new Intent(adapter.context, YoutubeDialogActivity.class);
            intent.putExtra(PurplleApplication.appContext.getString(R.string.video_id_key), userStoryWidgets.getVideoId());
            intent.putExtra(PurplleApplication.appContext.getString(R.string.story_id), userStoryWidgets.getStoryId());
            intent.putExtra(PurplleApplication.appContext.getString(R.string.story_title), userStoryWidgets.getTitle());
            intent.putExtra(PurplleApplication.appContext.getString(R.string.item), arrayList);
            intent.putExtra(PurplleApplication.appContext.getString(R.string.position), startIndex);
            // The context must be an Activity, because it is cast to one right after to apply the
            // slide-up transition.
            adapter.context.startActivity(intent);
            ((Activity) adapter.context).overridePendingTransition(R.anim.slide_up, R.anim.no_change);
        }
    }

    public StoryVideoClickListener(StoryAdapter2 storyAdapter2, UserStoryWidgets userStoryWidgets, int i) {
        this.adapter = storyAdapter2;
        this.widgets = userStoryWidgets;
        this.position = i;
    }
}
