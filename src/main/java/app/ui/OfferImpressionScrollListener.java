/*
 * Tracks which product offer cards are on screen while an offer list scrolls. On every
 * scroll-state change it walks the visible adapter positions and moves the page indicator to a
 * card that is more than 60 percent visible. It sends one feature_impression event for each card
 * that passes 80 percent for the first time. The impression flag on each PDOffers, held in the
 * shared ProductOverViewList, keeps an offer from being reported twice.
 */
package app.ui;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.ProductDetails2;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ItemDetail.PDOffers;
import com.zalvilix.purplle.model.ItemDetail.ProductOverViewList;
import com.zalvilix.purpllebase.helper.PercentVisibleLayout;

import java.util.ArrayList;

public final class OfferImpressionScrollListener extends RecyclerView.OnScrollListener {

    public final ProductDetailAdapter owner;
    public final ProductOverViewList overview;
    public final int productId;

    public OfferImpressionScrollListener(ProductDetailAdapter productDetailAdapter, ProductOverViewList productOverViewList, int i) {

        this.owner = productDetailAdapter;
        this.overview = productOverViewList;
        this.productId = i;
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int i) {
        ProductDetailAdapter adapter = this.owner;
        Context context = adapter.context;
        super.onScrollStateChanged(recyclerView, i);
        // Assumes the list uses a LinearLayoutManager; any other layout manager fails this cast.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        for (int i2 = findFirstVisibleItemPosition; i2 <= findLastVisibleItemPosition; i2++) {
            // The lists are rebuilt for each position, so each event carries at most one offer.
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            ArrayList arrayList3 = new ArrayList();
            ArrayList arrayList4 = new ArrayList();
            ArrayList arrayList5 = new ArrayList();
            ProductOverViewList productOverViewList = this.overview;
            // Positions at or beyond the size of the offer list are skipped, so the offer and
            // indicator lookups below stay in range of the offers.
            if (i2 < productOverViewList.getProductOffers().size()) {
                RecyclerView.ViewHolder findViewHolderForAdapterPosition = recyclerView.findViewHolderForAdapterPosition(i2);
                if (findViewHolderForAdapterPosition != null) {
                    // Each item root must be a PercentVisibleLayout; its visible share decides
                    // both the indicator and the impression.
                    int visiblePercent = ((PercentVisibleLayout) findViewHolderForAdapterPosition.itemView).visiblePercent();
                    if (visiblePercent > 60) {
                        // Every indicator is hidden and then the one at this position is shown, so
                        // when several cards pass 60 percent the last one visited in the loop
                        // stays lit.
                        for (ImageView indicator : adapter.getOfferIndicators()) {
                            indicator.setAlpha(0.0f);
                        }
                        adapter.getOfferIndicators()[i2].setAlpha(1.0f);
                    }
                    if (visiblePercent > 80 && !productOverViewList.getProductOffers().get(i2).isImpressionFired()) {
                        PDOffers pDOffers = productOverViewList.getProductOffers().get(i2);
                        // The flag is set before the event is built, so later scrolls skip this
                        // offer.
                        pDOffers.setImpressionFired(true);
                        arrayList.add(context.getString(R.string.offer));
                        arrayList3.add(context.getString(R.string.offer));
                        arrayList5.add(context.getString(R.string.offer));
                        // Positions are reported 1-based: the card at index 2 is sent as 3.
                        arrayList2.add(Integer.valueOf(i2 + 1));
                        arrayList4.add(pDOffers.getOfferId());
                    }
                    // The list is empty when the card is at or under 80 percent or was already
                    // reported, and then no event is sent.
                    if (!arrayList4.isEmpty()) {
                        ProductDetails2 event = AnalyticsTracker.newListingEvent(arrayList, arrayList3, arrayList5, arrayList4, arrayList2, "product_detail", adapter.pageSource, adapter.pageReferrer, adapter.productId, null, 0, null, null);
                        event.textL = String.valueOf(this.productId);
                        AnalyticsTracker.dispatchEvent(context, event, "feature_impression");
                    }
                }
            }
        }
    }
}
