/*
 * Opens the view-all target of a thread-detail widget and logs the click when the device is
 * online. When offline it only shows a network-failure toast.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import app.helpers.ApiUtils;
import app.helpers.DeepLinkNavigator;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.ThreadDetailActivity;
import com.zalvilix.purplle.model.threadDetail.Widgets;

public final class ViewAllClickListener implements View.OnClickListener {
    public final ThreadDetailAdapter owner;
    public final Widgets widget;

    public ViewAllClickListener(ThreadDetailAdapter threadDetailAdapter, Widgets widgets) {
        this.owner = threadDetailAdapter;
        this.widget = widgets;
    }

    @Override
    public final void onClick(View view) {
        ThreadDetailActivity context = this.owner.activity;
        if (ApiUtils.isNetworkAvailable(context)) {
            Widgets widgetDeail = this.widget;
            String deeplink = widgetDeail.getViewAllTarget();
            // A null or blank target ends the click silently, with no event.
            if (deeplink != null && !deeplink.trim().isEmpty()) {
                DeepLinkNavigator.navigate(context, deeplink);
                context.overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                // The event is sent after navigation. It takes the thread ID and title from static
                // fields on ThreadDetailActivity, with the widget ID as the value.
                AnalyticsTracker.dispatchEvent(context, AnalyticsTracker.newMetaTrackingEvent(null, null, "thread_detail", ThreadDetailActivity.threadId, ThreadDetailActivity.threadTitle, "reco_view_all", widgetDeail.getWidgetId(), null, null), "CLICK_STREAM");
                return;
            }
            return;
        }
        Toast.makeText(context, context.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
    }
}
