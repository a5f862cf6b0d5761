/*
 * Handles a video list item tap in two independent steps. When meta data is present it sends a
 * feature click analytics event. When the item has a deep link it opens it with the adapter's
 * context.
 */
package app.ui;

import android.view.View;

import app.helpers.DeepLinkNavigator;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.model.videoCom.Item;
import com.zalvilix.purplle.model.videoCom.Meta;

public final class MetaClickListener implements View.OnClickListener {
    public final VideoListAdapter2 owner;
    public final Meta meta;
    public final int position;
    public final Item item;

    public MetaClickListener(VideoListAdapter2 owner, Meta meta, int position, Item item) {
        this.owner = owner;
        this.meta = meta;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        VideoListAdapter2 adapter = owner;
        Meta meta = this.meta;
        if (meta != null) {
            // Each missing meta field becomes an empty string, so the event is built from non-null
            // text.
            String ei = meta.getTargetEntityId();
            if (ei == null) ei = "";
            String et = meta.getTargetEntityType();
            if (et == null) et = "";
            String ft = meta.getFeatureType();
            if (ft == null) ft = "";
            String fv = meta.getFeatureValue();
            if (fv == null) fv = "";
            int slot = position;
            String xId = meta.getxId();
            if (xId == null) xId = "";
            // The slot is one-based; for example, a listener made for position 0 reports slot 1.
            // The adapter's subtitle, footer and header texts fill the remaining page fields.
            app.model2.ProductDetails2 featureEvent = AnalyticsTracker.newRoutedPageEvent(et, ei, ft, fv, slot + 1, adapter.subtitleText, adapter.footerText, adapter.headerText, xId,null,null);
            AnalyticsTracker.dispatchEvent(adapter.context, featureEvent, "feature_click");
        }
        Item item = this.item;
        // The item must be non-null. The deep link is still opened when meta is null.
        if (item.getLinkDeeplink() != null)
            DeepLinkNavigator.openDeepLink(owner.context, item.getLinkDeeplink());
    }
}
