/*
 * Handles a tap on a story widget inside a thread: when the network is up and the widget has a
 * target, it opens that target as a deep link with the widget's aspect ratio appended, applies a
 * slide-up transition and records the click. The adapter gives the context and its own tracking
 * method, and the widget supplies the target, ratio, id and title. Without a network connection
 * only a short toast with the network failure message is shown.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.HmacKeyFactory;
import com.zalvilix.purplle.activity.ThreadDetailActivity;
import com.zalvilix.purplle.model.story.UserStoryWidgets;

import app.helpers.ApiUtils;
import app.helpers.DeepLinkNavigator;

public final class StoryWidgetClickListener implements View.OnClickListener {

    public final ThreadStoryAdapter adapter;
    public final int position;
    public final UserStoryWidgets userStoryWidgets;

    /**
     * The constructor takes position, widget and adapter, in that order, and keeps all three for
     * the click.
     */
    public StoryWidgetClickListener(int i, UserStoryWidgets userStoryWidgets, ThreadStoryAdapter storyWidgetAdapter) {
        this.adapter = storyWidgetAdapter;
        this.userStoryWidgets = userStoryWidgets;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ThreadStoryAdapter storyWidgetAdapter = this.adapter;
        Context context = storyWidgetAdapter.context;
        // The network is checked first; offline, neither navigation nor tracking happens.
        if (ApiUtils.isNetworkAvailable(context)) {
            UserStoryWidgets userStoryWidgets = this.userStoryWidgets;
            String target = userStoryWidgets.getTarget();
            // A null or empty target makes the click do nothing at all, with no tracking either.
            if (target != null && !target.isEmpty()) {
                // The ratio is always appended with "&", so the target needs a query part already;
                // for example, a target ending in "id=5" with ratio 1.5 becomes
                // "id=5&aspectRatio=1.5".
                StringBuilder urlBuilder = new StringBuilder(target).append("&aspectRatio=");
                urlBuilder.append(userStoryWidgets.getAspectRatio());
                DeepLinkNavigator.navigate(context, urlBuilder.toString());
                ((Activity) context).overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                // The click is recorded twice: once through the adapter's own tracker with the row
                // position, and once as a click-stream event.
                ThreadStoryAdapter.trackStoryClick(this.position, userStoryWidgets, storyWidgetAdapter);
                // The thread id is read from ThreadDetailActivity's static field when the click
                // happens, so the event carries whichever thread is stored there at that moment.
                AnalyticsTracker.dispatchEvent(context, AnalyticsTracker.newMetaTrackingEvent(userStoryWidgets.getStoryId(), userStoryWidgets.getTitle(), "thread_detail", ThreadDetailActivity.threadId, null, "story_explore", userStoryWidgets.getStoryId(), "story_image", null), "CLICK_STREAM");
                return;
            }
            return;
        }
        HmacKeyFactory.showToast(context, R.string.network_failure_msg, context, Toast.LENGTH_SHORT);
    }
}
