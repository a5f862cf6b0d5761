/*
 * Handles a tap on a product detail banner. When the captured link is non-blank and the network is
 * up, it marks the row's first widget item as shown and sends a feature click analytics event. It
 * then opens the link as a deep link with a slide-up transition. When offline it shows a short
 * network failure toast instead.
 */
package app.ui;

import app.model2.ProductDetails2;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.helpers.ApiUtils;
import app.helpers.DeepLinkNavigator;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.HmacKeyFactory;
import com.zalvilix.purplle.model.ItemDetail.ProductOverViewList;
import com.zalvilix.purplle.model.home.WidgetItems;
import com.zalvilix.purpllebase.PurplleApplication;

import java.util.List;

public final class BannerClickListener implements View.OnClickListener {
    public final ProductDetailAdapter owner;
    public final String url;
    public final ProductDetailAdapter.ProductDetailViewHolder holder;

    public BannerClickListener(ProductDetailAdapter owner, String url, ProductDetailAdapter.ProductDetailViewHolder holder) {
        this.owner = owner;
        this.url = url;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ProductDetailAdapter adapter = owner;
        Context context = adapter.context;
        // A null or whitespace-only link does nothing, not even the offline toast.
        if (url != null && !url.trim().isEmpty()) {
            if (ApiUtils.isNetworkAvailable(PurplleApplication.T)) {
                // The row is read by the holder's current adapter position. That item must be a
                // ProductOverViewList with at least one widget item, or the cast or get(0) throws.
                Object item = adapter.items.get(holder.getAdapterPosition());
                ProductOverViewList overView = (ProductOverViewList) item;
                List list = overView.getWidgetItems();
                WidgetItems firstItem = (WidgetItems) list.get(0);
                Object item2 = adapter.items.get(holder.getAdapterPosition());
                ProductOverViewList overView2 = (ProductOverViewList) item2;
                String offerId2 = overView2.getExId();
                firstItem.setImpressionSent(true);
                String thirdPartyEventParams = firstItem.getThirdPartyEventParams() != null ? firstItem.getThirdPartyEventParams().toString() : "";
                String banner = PurplleApplication.T.getString(R.string.banner);
                // The slot is sent as 1 and the page type as product_detail. The offer id comes
                // from the row, and the third-party params are sent as text, or as an empty string
                // when absent.
                ProductDetails2 bannerClickEvent = AnalyticsTracker.newRoutedPageEvent(banner, firstItem.getEventData().getTargetEntityId(), PurplleApplication.T.getString(R.string.slot_key), firstItem.getSlot(), 1, "product_detail", adapter.pageSource, adapter.pageReferrer, offerId2, null, thirdPartyEventParams);
                AnalyticsTracker.dispatchEvent(PurplleApplication.T, bannerClickEvent, "feature_click");
                // Navigation starts before the transition override. The adapter's context must be
                // an Activity for that cast to succeed.
                DeepLinkNavigator.openDeepLink(context, url);
                ((Activity) context).overridePendingTransition(R.anim.slide_up, R.anim.no_change);
            } else {
                HmacKeyFactory.showToast(context, R.string.network_failure_msg, context.getApplicationContext(), Toast.LENGTH_SHORT);
            }
        }
    }
}
