/*
 * Opens ChatBotActivity with extras that name the home module, a product search action, the
 * "Welcome" module name and LISTING_THREAD as the previous page. The chat slides in from above
 * while the magazine stays still. A click-stream event for the banner is then sent from the same
 * tap.
 */
package app.core.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.MagazineActivity;
import com.zalvilix.purpllechatbot.activity.ChatBotActivity;

/**
 * The magazine's header banner opens the beauty assistant chat (as the browse screen's banner
 * does), with a click-stream event.
 */
public final class HeaderClickListener implements View.OnClickListener {
    public final MagazineActivity activity;

    public HeaderClickListener(MagazineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ChatBotActivity.class);
        intent.putExtra(activity.getString(R.string.module_key), activity.getString(R.string.home));
        intent.putExtra(activity.getString(R.string.intent_action), activity.getString(R.string.product_search_key));
        intent.putExtra(activity.getString(R.string.module_name_key), "Welcome");
        intent.putExtra(activity.getString(R.string.previous_page_key), "LISTING_THREAD");
        // REORDER_TO_FRONT brings a chat already in the task to the front instead of stacking a
        // second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
        // Must follow startActivity to apply to this transition: the chat slides down from above
        // while the magazine doesn't move.
        activity.overridePendingTransition(R.anim.slide_from_above, R.anim.no_change);
        // Only the page name and the "beauty_assistant_banner" label are set; every other field of
        // the event is null.
        AnalyticsTracker.dispatchEvent(activity, AnalyticsTracker.buildClickStreamEvent(null, null, "LISTING_THREAD",
                null, null, "beauty_assistant_banner", null, null, null), "CLICK_STREAM");
    }
}
