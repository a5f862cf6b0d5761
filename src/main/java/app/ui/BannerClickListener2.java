/*
 * Handles a tap on a cart banner when the link is non-blank and the network is up. It sends a
 * feature_click analytics event built from the widget's first item, then opens the link with a
 * slide-up transition. When offline, it shows a short network-failure toast instead. A null or
 * blank link makes the tap do nothing.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.ShopBagActivity;
import com.zalvilix.purplle.model.home.WidgetItems;
import com.zalvilix.purplle.model.home.Widgets;

import app.helpers.ApiUtils;
import app.helpers.DeepLinkNavigator;

public final class BannerClickListener2 implements View.OnClickListener {
    public final CartAdapter2 host;

    public final String link;

    public final Widgets widget;

    public BannerClickListener2(CartAdapter2 host, String link, Widgets widget) {
        this.host = host;
        this.link = link;
        this.widget = widget;
    }

    @Override
    public void onClick(View v) {
        ShopBagActivity activity = host.activity;
        String link = this.link;
        if (link != null && !link.trim().isEmpty()) {
            if (ApiUtils.isNetworkAvailable(activity)) {
                Widgets widget = this.widget;
                // Only the first widget item is reported; with an empty item list this get throws
                // before any navigation.
                WidgetItems widgetItem = widget.getWidgetItems().get(0);
                String pageId = widget.getExId();
                AnalyticsTracker.dispatchEvent(activity, AnalyticsTracker.newRoutedPageEvent(
                                "banner", widgetItem.getVisibilityId(),
                                "slot", widgetItem.getSlot(),
                                1, "cart", host.typeId,
                                "", pageId, null,
                                null),
                        "feature_click");

                DeepLinkNavigator.navigate(activity, link);
                // The transition is set right after navigating, so the new screen slides up while
                // the current one stays in place.
                activity.overridePendingTransition(R.anim.slide_up, R.anim.no_change);
            } else {
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
