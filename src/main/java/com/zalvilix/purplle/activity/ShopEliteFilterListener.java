/*
 * Reacts to the elite-filter switch on the shop listing. It sets eliteFilter to 1 or 0 and
 * recolors the label. It restarts the listing from page 1 and logs a filter-click interaction with
 * the new switch state.
 */
package com.zalvilix.purplle.activity;

import android.view.View;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import com.zalvilix.purplle.R;

import analytics2.EventDataBuilder;
import app.model2.ProductDetails2;
import app.ui.ShopListingAdapter;
import com.zalvilix.analytics.AnalyticsTracker;

public final class ShopEliteFilterListener implements CompoundButton.OnCheckedChangeListener {
    public final ShopActivity activity;

    public ShopEliteFilterListener(ShopActivity shopActivity) {
        this.activity = shopActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ShopActivity shopActivity = this.activity;
        if (isChecked) {
            shopActivity.eliteFilter = 1;
            shopActivity.filterEliteText.setTextColor(ContextCompat.getColor(shopActivity.getBaseContext(), R.color.primary_purple_color_revamp));
        } else {
            shopActivity.eliteFilter = 0;
            shopActivity.filterEliteText.setTextColor(ContextCompat.getColor(shopActivity.getBaseContext(), R.color.black));
        }
        // Reset paging and reload the listing with the new filter
        shopActivity.listingItems = null;
        shopActivity.preloadedItems = null;
        shopActivity.pageNumber = 1;
        shopActivity.progressBar.setVisibility(View.VISIBLE);
        shopActivity.loadListing();
        ShopListingAdapter shopListingAdapter = shopActivity.adapter;
        // The adapter may not exist yet; when it does, its last shop position goes back to 1 after
        // the reload has started.
        if (shopListingAdapter != null) {
            shopListingAdapter.lastShopPosition = 1;
        }
        boolean isListingTrackable = shopActivity.isListingTrackable();
        String str = shopActivity.listType;
        if (isListingTrackable) {
            // Example: a trackable listing of type "brand" is logged as "listing_brand", while an
            // untrackable one keeps "brand"; the switch state is sent as "true" or "false".
            str = "listing_" + str;
        }
        ProductDetails2 newShopHomeEvent = AnalyticsTracker.newShopHomeEvent(str, shopActivity.listTypeValue, shopActivity.listTitle, shopActivity.experimentalId, "click", "filter", "elite_filter_switch", String.valueOf(isChecked), "default", "page");
        EventDataBuilder.trackEvent(shopActivity.getApplicationContext(), "interaction", newShopHomeEvent);
    }
}
