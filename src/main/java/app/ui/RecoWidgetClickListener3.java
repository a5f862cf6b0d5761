/*
 * Opens the product behind a recommendation widget item and logs a widget click. It stops early
 * when offline, showing a toast, or when the item has no deep link. Otherwise it may cache the
 * row's bitmap, opens the product, and then sends a detailed analytics event. The event combines
 * the adapter's list fields with the source fields given to the constructor.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.HmacKeyFactory;
import com.zalvilix.purplle.model.RecoWidgetItem;
import com.zalvilix.purplle.model.video.ProductItem;

import app.helpers.ApiUtils;
import app.helpers.DeepLinkNavigator;
import app.helpers.VideoBundleUtilsKt;
import app.notification.BitmapCache;
import com.zalvilix.analytics.AnalyticsTracker;

public final class RecoWidgetClickListener3 implements View.OnClickListener {
    public final InnerProductAdapter adapter;
    public final RecoWidgetItem item;
    public final InnerProductAdapter.ItemViewHolder holder;
    public final int position;
    public final String sourceWidget;
    public final String sourcePage;
    public final String sourceSection;
    public final String sourceTag;
    public final String sourceId;
    public final String sourceName;

    public RecoWidgetClickListener3(InnerProductAdapter adapter, RecoWidgetItem item, InnerProductAdapter.ItemViewHolder holder, int position,
                            String sourceWidget, String sourcePage, String sourceSection, String sourceTag, String sourceId, String sourceName) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.position = position;
        this.sourceWidget = sourceWidget;
        this.sourcePage = sourcePage;
        this.sourceSection = sourceSection;
        this.sourceTag = sourceTag;
        this.sourceId = sourceId;
        this.sourceName = sourceName;
    }

    @Override
    public final void onClick(View view) {
        InnerProductAdapter adapter =this.adapter;
        Context context = adapter.context;
        // The network check comes first, so an offline click neither navigates nor logs anything.
        if (!ApiUtils.isNetworkAvailable(context)) {
            HmacKeyFactory.showToast(context, R.string.network_failure_msg,
                    context.getApplicationContext(), Toast.LENGTH_SHORT);
            return;
        }
        RecoWidgetItem item = this.item;
        // A null or whitespace-only link ends the click with no navigation and no analytics.
        if (item.getLinkDeeplink() == null || item.getLinkDeeplink().trim().isEmpty()) {
            return;
        }
        // The product item carries the link, the item id and the preload video.
        ProductItem productItem = new ProductItem(item.getLinkDeeplink(), item.getId(), item.getPreloadVideo());
        InnerProductAdapter.ItemViewHolder holder = this.holder;
        // The holder or its bitmap may be missing; then nothing is cached but navigation still
        // goes ahead.
        if (holder != null && holder.bitmap != null) {
            // The bitmap is stored under the item id only when the preload video is playable and
            // the cache instance exists, and this happens before navigation.
            if (VideoBundleUtilsKt.isVideoPlayable(context,
                    item.getPreloadVideo()) && BitmapCache
                    .getInstance() != null) {
                BitmapCache.getInstance().putBitmap(item.getId(), holder.bitmap);
            }
        }
        DeepLinkNavigator.openProductItem(productItem, context);
        // The position is sent one-based, so the first row, position 0, is reported as 1.
        AnalyticsTracker.dispatchEvent(context.getApplicationContext(), AnalyticsTracker.newDetailedItemEvent(
                item.getId(), adapter.listName, adapter.sourceName, adapter.sourceId,
                this.position + 1,
                adapter.widgetId, adapter.xId, item.getStockStatus(), this.sourceWidget, this.sourcePage, this.sourceSection, this.sourceTag, this.sourceId, 1, adapter.pageSource,
                null, this.sourceName,
                item.getCategoryId(), item.getCategoryName(), item.getBrandId(), item.getBrandName()
        ), "widget_click");
    }
}
