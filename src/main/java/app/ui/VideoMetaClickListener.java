/*
 * Handles a tap on a video slider item. It logs a feature_click event built from the item's Meta,
 * then opens a non-empty target URL as a deep link with a slide-up transition, or shows a network
 * error toast when offline. Nothing happens while the host adapter's item list is null.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import app.helpers.ApiUtils;
import app.helpers.DeepLinkNavigator;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.HmacKeyFactory;
import com.zalvilix.purplle.model.videoCom.Meta;

public final class VideoMetaClickListener implements View.OnClickListener {
    public final ItemSliderAdapter host;
    public final Meta meta;
    public final int position;
    public final String targetUrl;
    public VideoMetaClickListener(ItemSliderAdapter host, Meta meta, int position, String targetUrl) {
        this.host = host;
        this.meta = meta;
        this.position = position;
        this.targetUrl = targetUrl;
    }

    @Override
    public void onClick(View view) {
        if (host.items != null) {
            if (meta != null) {
                // Each missing Meta field is sent as an empty string, and the position is reported
                // 1-based, so the first item (position 0) is logged as 1.
                AnalyticsTracker.dispatchEvent(host.context, AnalyticsTracker.newRoutedPageEvent(
                        meta.getTargetEntityType() != null ? meta.getTargetEntityType() : "",
                        meta.getTargetEntityId() != null ? meta.getTargetEntityId() : "",
                        meta.getFeatureType() != null ? meta.getFeatureType() : "",
                        meta.getFeatureValue() != null ? meta.getFeatureValue() : "",
                        (position + 1), "video_listing", host.caption, host.secondaryCaption,
                        (meta.getxId() != null ? meta.getxId() : ""), null, null), "feature_click");
            }
            // A null or empty URL skips navigation, but the event above has still been logged.
            if (targetUrl != null && !targetUrl.isEmpty()) {
                if (ApiUtils.isNetworkAvailable(host.context.getApplicationContext())) {
                    DeepLinkNavigator.open(host.context, targetUrl);
                    ((Activity) host.context).overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                } else {
                    HmacKeyFactory.showToast(host.context, R.string.network_failure_msg,
                            host.context.getApplicationContext(), Toast.LENGTH_SHORT);
                }
            }
        }
    }
}
