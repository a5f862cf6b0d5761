/*
 * Handles a tap on a product in a recommendation widget. With no network it shows a toast and
 * stops, and with no deeplink it stops silently. Otherwise it may cache the row's bitmap,
 * navigates to the deeplink, and then sends a widget_click analytics event, so taps that return
 * early are never tracked. The event mixes list and source values read from the adapter at click
 * time with widget values captured when the listener was built.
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

public final class RecoWidgetClickListener2 implements View.OnClickListener {
    public final RecoWidgetItem recoItem;
    public final int position;
    public final String screenName;
    public final InnerProductAdapter.ItemViewHolder holder;
    public final String source;
    public final String section;
    public final String sourceId;
    public final String listName;
    public final String widgetId;
    public final String widgetType;
    public final String widgetTitle;
    public final InnerProductAdapter owner;

    /**
     * The parameter order differs from the field order: listName comes before sourceId, and
     * widgetType before widgetId, so calls must follow this signature.
     */
    public RecoWidgetClickListener2(InnerProductAdapter adapter, RecoWidgetItem recoItem, InnerProductAdapter.ItemViewHolder holder, String screenName, int position, String source, String section, String listName, String sourceId, String widgetType, String widgetId, String widgetTitle) {
        this.owner = adapter;
        this.recoItem = recoItem;
        this.holder = holder;
        this.screenName = screenName;
        this.position = position;
        this.source = source;
        this.section = section;
        this.listName = listName;
        this.sourceId = sourceId;
        this.widgetType = widgetType;
        this.widgetId = widgetId;
        this.widgetTitle = widgetTitle;
    }

    @Override
    public void onClick(View view) {
        InnerProductAdapter adapter = owner;
        Context context = adapter.context;
        if (!ApiUtils.isNetworkAvailable(context)) {
            HmacKeyFactory.showToast(context, R.string.network_failure_msg, context.getApplicationContext(), Toast.LENGTH_SHORT);
            return;
        }
        RecoWidgetItem recoWidgetItem = recoItem;
        String linkDeeplink = recoWidgetItem.getLinkDeeplink();
        if (linkDeeplink == null || linkDeeplink.trim().isEmpty()) {
            return;
        }
        InnerProductAdapter.ItemViewHolder holder = this.holder;
        // The bitmap is cached under the item id only when the holder has one, the item's preload
        // video is playable and a cache instance exists. This happens before navigation.
        if (holder != null && holder.bitmap != null && VideoBundleUtilsKt.isVideoPlayable(context, recoWidgetItem.getPreloadVideo()) && BitmapCache.getInstance() != null) {
            BitmapCache.getInstance().putBitmap(recoWidgetItem.getId(), holder.bitmap);
        }
        DeepLinkNavigator.navigate(new ProductItem(recoWidgetItem.getLinkDeeplink(), recoWidgetItem.getId(), recoWidgetItem.getPreloadVideo()), context);

        String listName = adapter.listName;
        String sourceName = adapter.sourceName;
        String sourceId = adapter.sourceId;
        // The tracked index is one-based, so position 0 is reported as 1.
        int index = position + 1;
        String widgetId = adapter.widgetId;
        String xId = adapter.xId;
        String pageSource = adapter.pageSource;
        String categoryId = recoWidgetItem.getCategoryId();
        String categoryName = recoWidgetItem.getCategoryName();
        String brandId = recoWidgetItem.getBrandId();
        String brandName = recoWidgetItem.getBrandName();

        // Both the adapter's listName and sourceId and this listener's own copies are passed, each
        // in its own argument slot.
        ProductDetails2 event = AnalyticsTracker.newDetailedItemEvent(this.screenName, listName, sourceName, sourceId, index, widgetId, xId, this.source, this.section, this.listName, this.sourceId, this.widgetType, this.widgetId, 1, pageSource, null, this.widgetTitle, categoryId, categoryName, brandId, brandName);

        AnalyticsTracker.dispatchEvent(context.getApplicationContext(), event, "widget_click");
    }
}
