/*
 * Handles a seller choice in a seller list: it notifies the adapter's host, stores the chosen name
 * as the adapter's selected seller, redraws every row against that new selection, and logs the
 * choice as a click-stream event.
 */
package app.ui;

import android.view.View;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.model.sellers.Seller;

public final class SellerClickListener implements View.OnClickListener {
    public final SellerListAdapter adapter;
    public final int position;
    public final Seller seller;
    public final String sellerName;

    public SellerClickListener(SellerListAdapter sellerListAdapter, int i, Seller seller, String str) {
        this.adapter = sellerListAdapter;
        this.position = i;
        this.seller = seller;
        this.sellerName = str;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.host.onItemClick(v, this.position, this.seller);
        // The seller name, not the seller object, is what gets stored as selectedSellerId and sent
        // as the analytics value.
        this.adapter.selectedSellerId = this.sellerName;
        this.adapter.notifyDataSetChanged();
        AnalyticsTracker.dispatchEvent(this.adapter.activity, AnalyticsTracker.newMetaTrackingEvent(null, null, "seller_dialog", null, null, "select_seller", this.adapter.selectedSellerId, null, null), "CLICK_STREAM");
    }
}
