/*
 * Handles a tap on an offer's button in OfferListAdapter. It opens the offer's deep link, then
 * sends two analytics events: a click-stream event naming the button text, and a feature_click
 * event for the offer.
 */
package app.ui;

import android.view.View;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ItemDetail.PDOffers;

import app.model2.ProductDetails2;
import app.helpers.DeepLinkNavigator;

public final class OfferClickListener implements View.OnClickListener {
    public final OfferListAdapter adapter;
    public final PDOffers offer;
    public final OfferListAdapter.OfferViewHolder holder;
    public final int position;
    @Override
    public final void onClick(View view) {
        OfferListAdapter offerListAdapter = this.adapter;
        DeepLinkNavigator.openDeepLink(offerListAdapter.context, this.offer.getButtonDeepLink());
        // The button label is read from the holder at click time, so the event records the text
        // currently shown.
        ProductDetails2 meta_event = AnalyticsTracker.newMetaTrackingEvent(null, null, "cart", this.adapter.sourceTag, null, "button", this.holder.viewProducts.getText().toString(), null, null);
        AnalyticsTracker.dispatchEvent(offerListAdapter.context, meta_event, "CLICK_STREAM");
        // Positions are reported one-based. The offer at adapter position 0 is sent as 1, both as
        // the rank argument and in textL.
        ProductDetails2 event = AnalyticsTracker.newRoutedPageEvent(offerListAdapter.context.getString(R.string.product), offerListAdapter.title, offerListAdapter.context.getString(R.string.available_offer_check), this.offer.getOfferId(), this.position + 1, "cart", offerListAdapter.sourceTag, "", "", null, null);
        event.textL = String.valueOf(this.position + 1);
        AnalyticsTracker.dispatchEvent(offerListAdapter.context, event, "feature_click");
    }

    public OfferClickListener(OfferListAdapter offerListAdapter, PDOffers pDOffers, OfferListAdapter.OfferViewHolder offerViewHolder, int i) {
        this.adapter = offerListAdapter;
        this.offer = pDOffers;
        this.holder = offerViewHolder;
        this.position = i;
    }
}
