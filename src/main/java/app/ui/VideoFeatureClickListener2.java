/*
 * Handles a tap on a video recommendation. It logs a feature_click event built from the item's
 * Meta when one is present. It then opens the item's deep link if there is one and the network is
 * up, or shows a network-failure toast when offline.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.HmacKeyFactory;
import com.zalvilix.purplle.model.videoCom.Item;
import com.zalvilix.purplle.model.videoCom.Meta;

import app.model2.ProductDetails2;
import app.helpers.ApiUtils;
import app.helpers.DeepLinkNavigator;

public final class VideoFeatureClickListener2 implements View.OnClickListener {
    public final VideoRecoAdapter adapter;
    public final Meta meta;
    public final int position;
    public final Item item;
    @Override
    public final void onClick(View view) {
        if (meta != null) {
            // Each null Meta field is sent as an empty string. The position is one-based, and
            // textL carries the adapter's footer text.
            ProductDetails2 event = AnalyticsTracker.newRoutedPageEvent(
                    meta.getTargetEntityType() != null ? meta.getTargetEntityType() : "",
                    meta.getTargetEntityId() != null ? meta.getTargetEntityId() : "",
                    meta.getFeatureType() != null ? meta.getFeatureType() : "",
                    meta.getFeatureValue() != null ? meta.getFeatureValue() : "",
                    this.position + 1, "video_listing", this.adapter.headerSubtitle, this.adapter.headerTitle,
                    meta.getxId() != null ? meta.getxId() : "", null, null);
            event.textL = this.adapter.footerText;
            AnalyticsTracker.dispatchEvent(this.adapter.context, event, "feature_click");
        }
        // A null or empty deep link ends the click after the event, with no navigation and no
        // toast.
        if (this.item.getLinkDeeplink() != null) {
            if (!this.item.getLinkDeeplink().isEmpty()) {
                // The network is checked first, so navigation is never attempted offline. On
                // success, the new screen slides up, which requires the context to be an Activity.
                if (ApiUtils.isNetworkAvailable(this.adapter.context.getApplicationContext())) {
                    DeepLinkNavigator.openDeepLink(this.adapter.context, this.item.getLinkDeeplink());
                    ((Activity) this.adapter.context).overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                    return;
                }
                // Reached only when a deep link exists but no network is available.
                HmacKeyFactory.showToast(this.adapter.context, R.string.network_failure_msg, this.adapter.context.getApplicationContext(), Toast.LENGTH_SHORT);
            }
        }
    }

    public VideoFeatureClickListener2(VideoRecoAdapter videoRecoAdapter, Meta meta, int i, Item item) {
        this.adapter = videoRecoAdapter;
        this.meta = meta;
        this.position = i;
        this.item = item;
    }
}
