/*
 * Opens the deep link of a recommended-widget product when it is tapped, then reports a
 * "widget_click" analytics event. Taps while offline show a toast, and items with a blank deep
 * link are ignored; neither case sends analytics. When the row holds a loaded bitmap and the
 * preload video is playable, the bitmap is cached under the item id before navigation starts.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.HmacKeyFactory;
import com.zalvilix.purplle.model.RecoWidgetItem;
import com.zalvilix.purplle.model.video.ProductItem;

import app.helpers.ApiUtils;
import app.helpers.DeepLinkNavigator;
import app.helpers.VideoBundleUtilsKt;
import app.model2.ProductDetails2;
import app.notification.BitmapCache;

public final class RecoWidgetClickListener4 implements View.OnClickListener {

    public final InnerProductAdapter adapter;
    public final RecoWidgetItem item;
    public final InnerProductAdapter.ItemViewHolder holder;
    /**
     * Zero-based row index; the analytics event receives it plus one.
     */
    public final int position;

    // Analytics values
    public final String screenName;
    /**
     * Fixed when the listener is built, so the event reports the widget values given at that point
     * rather than any later ones.
     */
    public final String widgetTitle;
    public final String widgetSection;
    public final String pageName;
    public final String sourceId;
    public final String widgetId;
    public final String sourceName;
    public final String slotName;

    public RecoWidgetClickListener4(
            InnerProductAdapter adapter,
            RecoWidgetItem item,
            InnerProductAdapter.ItemViewHolder holder,
            String screenName,
            int position,
            String widgetTitle,
            String widgetSection,
            String pageName,
            String sourceId,
            String widgetId,
            String sourceName,
            String slotName
    ) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.position = position;

        this.screenName = screenName;
        this.widgetTitle = widgetTitle;
        this.widgetSection = widgetSection;
        this.pageName = pageName;
        this.sourceId = sourceId;
        this.widgetId = widgetId;
        this.sourceName = sourceName;
        this.slotName = slotName;
    }

    @Override
    public void onClick(View v) {

        Context context = adapter.context;

        if (!ApiUtils.isNetworkAvailable(context)) {
            HmacKeyFactory.showToast(context, R.string.network_failure_msg, context.getApplicationContext(), Toast.LENGTH_SHORT);
            return;
        }

        if (item.getLinkDeeplink() == null
                || item.getLinkDeeplink().trim().isEmpty()) {
            return;
        }

        // The product item carries the deep link, the item id and the preload video, and the
        // navigator receives it instead of the raw link.
        ProductItem productItem =
                new ProductItem(
                        item.getLinkDeeplink(),
                        item.getId(),
                        item.getPreloadVideo()
                );

        // Each condition guards the next step: a missing holder or bitmap leaves nothing to cache,
        // and a null cache instance leaves nowhere to put it.
        if (holder != null
                && holder.bitmap != null
                && VideoBundleUtilsKt.isVideoPlayable(context, item.getPreloadVideo())
                && BitmapCache.getInstance() != null) {

            // Keyed by the item id, the same id placed in the ProductItem, so the cached bitmap
            // and the opened item share one key.
            BitmapCache.getInstance()
                    .putBitmap(item.getId(), holder.bitmap);
        }

        DeepLinkNavigator.openDeepLink(
                productItem,
                context
        );

        /* ---------------- ANALYTICS ---------------- */

        ProductDetails2 productDetails2 =
                AnalyticsTracker.newDetailedItemEvent(
                        screenName,
                        adapter.listName,
                        adapter.sourceName,
                        adapter.sourceId,
                        position + 1,
                        adapter.widgetId,
                        adapter.xId,
                        widgetTitle,
                        widgetSection,
                        pageName,
                        sourceId,
                        widgetId,
                        sourceName,
                        1,
                        adapter.pageSource,
                        null,
                        slotName,
                        item.getCategoryId(),
                        item.getCategoryName(),
                        item.getBrandId(),
                        item.getBrandName()
                );

        // The event combines the adapter's list, source and widget fields with this listener's own
        // widget values and sends the position one-based, so row 0 is reported as 1. It is
        // dispatched only after the deep link was opened.
        AnalyticsTracker.dispatchEvent(
                context.getApplicationContext(),
                productDetails2,
                "widget_click"
        );
    }
}
