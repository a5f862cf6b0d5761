/*
 * Handles a tap on a video recommendation. It first reports a feature_click event built from the
 * item's Meta. It then opens the item's deep link when the device is online, or shows a
 * network-failure toast when it is not.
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

public final class VideoFeatureClickListener implements View.OnClickListener {
    public final VideoRecoAdapter owner;
    public final Meta meta;
    public final int position;
    public final Item item;

    public VideoFeatureClickListener(VideoRecoAdapter videoRecoAdapter, Meta meta, int i, Item item) {
        this.owner = videoRecoAdapter;
        this.meta = meta;
        this.position = i;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        VideoRecoAdapter adapter = this.owner;
        Meta meta = this.meta;
        // Without Meta no event is sent, but navigation still runs.
        if (meta != null) {
            // Missing Meta fields are sent as empty strings.
            String value = meta.getTargetEntityType() != null ? meta.getTargetEntityType() : "";
            String value2 = meta.getTargetEntityId() != null ? meta.getTargetEntityId() : "";
            String str = meta.getFeatureType() != null ? meta.getFeatureType() : "";
            String str2 = meta.getFeatureValue() != null ? meta.getFeatureValue() : "";
            // Position is sent 1-based, so the first card is reported as 1.
            int position = this.position + 1;
            String str3 = meta.getxId() != null ? meta.getxId() : "";
            ProductDetails2 event = AnalyticsTracker.newRoutedPageEvent(value, value2, str, str2, position, "video_listing", adapter.headerSubtitle, adapter.headerTitle, str3, null, null);
            // The adapter's footer text travels in the event's textL field.
            event.textL = adapter.footerText;
            AnalyticsTracker.dispatchEvent(adapter.context, event, "feature_click");
        }
        Item item = this.item;
        // A null or empty link ends the click with no navigation and no toast.
        if (item.getLinkDeeplink() != null && !item.getLinkDeeplink().isEmpty()) {
            if (ApiUtils.isNetworkAvailable(adapter.context.getApplicationContext())) {
                Context context = adapter.context;
                String deeplink = item.getLinkDeeplink();
                DeepLinkNavigator.navigate(context, deeplink);
                ((Activity) adapter.context).overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                return;
            }
            Context context2 = adapter.context;
            Context applicationContext = context2.getApplicationContext();
            HmacKeyFactory.showToast(adapter.context, R.string.network_failure_msg, applicationContext, Toast.LENGTH_SHORT);
        }
    }
}
