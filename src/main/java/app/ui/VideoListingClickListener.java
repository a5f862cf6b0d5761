/*
 * Handles a tap on a video listing item. If meta is present, it first logs a feature_click
 * analytics event built from meta's targeting fields, the 1-based position, and the adapter's
 * header and footer texts. Then, if the item has a non-empty deep link, it opens the link with a
 * slide-up transition when the network is available, or shows a network failure toast otherwise.
 */
package app.ui;

import android.app.Activity;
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

public final class VideoListingClickListener implements View.OnClickListener {
    public final VideoRecoAdapter adapter;
    public final Meta meta;
    public final int position;
    public final Item item;

    public VideoListingClickListener(VideoRecoAdapter videoRecoAdapter, Meta meta2, int i, Item item2) {
        this.adapter = videoRecoAdapter;
        this.meta = meta2;
        this.position = i;
        this.item = item2;
    }

    @Override
    public final void onClick(View view) {
        VideoRecoAdapter videoRecoAdapter = this.adapter;
        Meta meta2 = this.meta;
        // A null meta skips only the analytics; navigation still goes ahead.
        if (meta2 != null) {
            // Null meta fields become empty strings. The position is reported 1-based, so index 0
            // is logged as 1.
            ProductDetails2 event = AnalyticsTracker.newRoutedPageEvent(meta2.getTargetEntityType() != null ? meta2.getTargetEntityType() : "", meta2.getTargetEntityId() != null ? meta2.getTargetEntityId() : "", meta2.getFeatureType() != null ? meta2.getFeatureType() : "", meta2.getFeatureValue() != null ? meta2.getFeatureValue() : "", this.position + 1, "video_listing", videoRecoAdapter.headerSubtitle, videoRecoAdapter.headerTitle, meta2.getxId() != null ? meta2.getxId() : "", null, null);
            // The footer text is set on the event after it is built.
            event.textL = videoRecoAdapter.footerText;
            AnalyticsTracker.dispatchEvent(videoRecoAdapter.context, event, "feature_click");
        }
        Item item2 = this.item;
        if (item2.getLinkDeeplink() != null && !item2.getLinkDeeplink().isEmpty()) {
            if (ApiUtils.isNetworkAvailable(videoRecoAdapter.context.getApplicationContext())) {
                DeepLinkNavigator.openDeepLink(videoRecoAdapter.context, item2.getLinkDeeplink());
                ((Activity) videoRecoAdapter.context).overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                return;
            }
            // Reached only when offline with a deep link present, and no navigation is attempted.
            HmacKeyFactory.showToast(videoRecoAdapter.context, R.string.network_failure_msg, videoRecoAdapter.context.getApplicationContext(), Toast.LENGTH_SHORT);
        }
    }
}
