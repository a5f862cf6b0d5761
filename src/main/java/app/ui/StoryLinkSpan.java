/*
 * Span used inside thread story text. A tap checks connectivity, opens the widget's target as a
 * deep link with display settings appended, plays a slide-up transition, and logs a click-stream
 * event tied to the current thread id.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import app.helpers.ApiUtils;
import app.helpers.DeepLinkNavigator;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.HmacKeyFactory;
import com.zalvilix.purplle.activity.ThreadDetailActivity;
import com.zalvilix.purplle.model.story.UserStoryWidgets;

/**
 * Clickable story link that opens the story target and is drawn without an underline.
 */
public final class StoryLinkSpan extends ClickableSpan {

    public final UserStoryWidgets widgets;
    public final ThreadStoryAdapter owner;

    public StoryLinkSpan(ThreadStoryAdapter owner, UserStoryWidgets widgets) {
        this.owner = owner;
        this.widgets = widgets;
    }

    @Override
    public void onClick(View widget) {
        Context context = owner.context;
        // When offline, only a long toast is shown and nothing is opened or logged.
        if (!ApiUtils.isNetworkAvailable(context)) {
            HmacKeyFactory.showToast(context, R.string.network_failure_msg, context,
                    Toast.LENGTH_LONG);
            return;
        }

        UserStoryWidgets widget2 = widgets;
        String target = widget2.getTarget();
        // A null or blank target makes the tap do nothing.
        if (target != null && !target.trim().isEmpty()) {

            String str = "&displayType=" + widget2.getDisplayType();
            String str2 = "&aspectRatio=" + widget2.getAspectRatio();

            // The aspect ratio goes before the display type, so target T with ratio 1 and type
            // card becomes T&aspectRatio=1&displayType=card.
            String redirectionUrl = target + str2 + str;

            DeepLinkNavigator.open(context, redirectionUrl);
            // The adapter's context is cast to Activity for the transition, so the adapter must
            // hold an Activity context.
            Activity activity = (Activity) context;
            int i = R.anim.slide_up;
            activity.overridePendingTransition(i, R.anim.no_change);
            AnalyticsTracker.dispatchEvent(context,
                    AnalyticsTracker.buildClickStreamEvent(widget2.getStoryId(),
                            widget2.getTitle(),
                            "thread_detail", ThreadDetailActivity.threadId, null,
                            "story_explore", null,
                            "story_description", null),
                    "CLICK_STREAM");
        }
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        // The parent call applies the link colour and the underline; turning the underline off
        // afterwards keeps only the colour.
        super.updateDrawState(tp);
        tp.setUnderlineText(false);
    }
}
