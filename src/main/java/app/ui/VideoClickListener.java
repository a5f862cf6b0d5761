/*
 * Handles a tap on a video recommendation. When metadata is present it first sends a
 * "feature_click" analytics event. Then, if the item has a deep link and the network is up, it
 * navigates there with a slide-up transition.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.helpers.ApiUtils;
import app.helpers.DeepLinkNavigator;
import app.model2.ProductDetails2;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.HmacKeyFactory;
import com.zalvilix.purplle.model.videoCom.Item;
import com.zalvilix.purplle.model.videoCom.Meta;

public final class VideoClickListener implements View.OnClickListener {
    public final VideoRecoAdapter owner;
    public final int position;
    public final Item item;
    public final Meta meta;

    public VideoClickListener(VideoRecoAdapter o, Meta m, int p, Item i) {
        owner = o;
        meta = m;
        position = p;
        item = i;
    }

    @Override
    public void onClick(View v) {
        // Without meta no event is sent, but the navigation below still runs.
        if (meta != null) {
            // Each null metadata field is sent as an empty string.
            String targetEntityType = "";
            if (meta.getTargetEntityType() != null) {
                targetEntityType = meta.getTargetEntityType();
            }

            String targetEntityId = "";
            if (meta.getTargetEntityId() != null) {
                targetEntityId = meta.getTargetEntityId();
            }

            String featureType = "";
            if (meta.getFeatureType() != null) {
                featureType = meta.getFeatureType();
            }

            String featureValue = "";
            if (meta.getFeatureValue() != null) {
                featureValue = meta.getFeatureValue();
            }

            String xid = "";
            if (meta.getxId() != null) {
                xid = meta.getxId();
            }

            // The position is sent 1-based, so the first card reports 1. The adapter's header
            // subtitle and title fill the event's list fields.
            ProductDetails2 eventMap = AnalyticsTracker.newRoutedPageEvent(targetEntityType,
                    targetEntityId, featureType, featureValue, position + 1, "video_listing", owner.headerSubtitle, owner.headerTitle, xid, null, null);
            // footerText is set on the returned event before it is dispatched.
            eventMap.textL = owner.footerText;
            AnalyticsTracker.dispatchEvent(owner.context, eventMap, "feature_click");
        }

        if (item.getLinkDeeplink() != null && !item.getLinkDeeplink().isEmpty()) {
            // When offline, a short network-failure message is shown and navigation is skipped.
            // The click event above has already been sent by then.
            if (!ApiUtils.isNetworkAvailable(owner.context.getApplicationContext())) {
                Context context = owner.context.getApplicationContext();
                HmacKeyFactory.showToast(owner.context,
                        R.string.network_failure_msg, context,
                        Toast.LENGTH_SHORT);
                return;
            }

            // owner.context must be an Activity for the transition call. Otherwise the cast throws
            // ClassCastException after navigation has already started.
            DeepLinkNavigator.navigate(owner.context, item.getLinkDeeplink());
            ((Activity) owner.context).overridePendingTransition(R.anim.slide_up, R.anim.no_change);
        }
    }
}
