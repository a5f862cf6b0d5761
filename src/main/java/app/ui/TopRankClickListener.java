/*
 * Handles a tap on the top-rank best-seller badge on the product detail page. If the item has a
 * non-blank deeplink, it logs a "feature_click" routed-page event with the category id and the
 * adapter's page source, referrer and product id. It then navigates to the deeplink.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ItemDetail.TopRankBestSeller;
import com.zalvilix.purpllebase.PurplleApplication;

import app.helpers.DeepLinkNavigator;

public final class TopRankClickListener implements View.OnClickListener {
    public final ProductDetailAdapter host;
    public final TopRankBestSeller bestSeller;

    public TopRankClickListener(ProductDetailAdapter adapter, TopRankBestSeller item) {
        this.host = adapter;
        this.bestSeller = item;
    }

    @Override
    public final void onClick(View v) {
        ProductDetailAdapter adapter = this.host;
        TopRankBestSeller item = this.bestSeller;
        // A null or whitespace-only deeplink skips the analytics event.
        if (item.getDeeplink() != null && !item.getDeeplink().trim().isEmpty()) {
            Context context = PurplleApplication.appContext;
            AnalyticsTracker.dispatchEvent(context,
                    AnalyticsTracker.newRoutedPageEvent(context.getString(R.string.category_store), item.getCategoryId(),
                            PurplleApplication.appContext.getString(R.string.top25), item.getCategoryId(), 1,
                            "product_detail", adapter.pageSource, adapter.pageReferrer, adapter.productId, PurplleApplication.appContext.getString(R.string.page), null),
                    "feature_click");
        }
        // Navigation runs outside the check, so it happens on every tap whatever the deeplink
        // holds.
        DeepLinkNavigator.navigate(adapter.context, item.getDeeplink());
    }
}
