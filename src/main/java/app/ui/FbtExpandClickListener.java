/*
 * Expands the fbt block of a product detail row: it logs a feature click and an interaction event,
 * then rebuilds the block as a vertical list and recomputes its totals. State is shared through
 * the product detail adapter, whose fbt totals are zeroed and refilled, and through the holder,
 * which receives the new RecoWidgetAdapter. Later selection changes inside that list go to a
 * ReviewSelectionCallback built from the same adapter, holder, label and position.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ItemDetail.ProductOverViewList;
import com.zalvilix.purplle.model.RecoWidgetItem;
import com.zalvilix.purpllebase.PurplleApplication;

import analytics2.EventDataBuilder;
import app.model2.ProductDetails2;

public final class FbtExpandClickListener implements View.OnClickListener {
    public final ProductDetailAdapter adapter;
    public final String label;
    public final ProductDetailAdapter.ProductDetailViewHolder holder;
    public final ProductOverViewList overview;
    public final int position;

    public FbtExpandClickListener(ProductDetailAdapter productDetailAdapter, int i, ProductDetailAdapter.ProductDetailViewHolder productDetailViewHolder, ProductOverViewList productOverViewList, String str) {
        this.adapter = productDetailAdapter;
        this.position = i;
        this.holder = productDetailViewHolder;
        this.overview = productOverViewList;
        this.label = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ProductDetails2 featureEvent = AnalyticsTracker.newRoutedPageEvent(PurplleApplication.instance.getString(R.string.buyit_together_expand), this.adapter.pageSource, PurplleApplication.instance.getString(R.string.fbt_tab), this.adapter.pageSource, 1, "product_detail", this.adapter.pageSource, this.adapter.pageReferrer, this.adapter.productId, PurplleApplication.instance.getString(R.string.page), null);
        // The event's textL is filled from the row position before the event is dispatched.
        featureEvent.textL = androidx.core.content.SuffixedNumber.text(this.position, "");
        AnalyticsTracker.dispatchEvent(PurplleApplication.instance, featureEvent, "feature_click");
        ProductDetails2 interactionEvent = AnalyticsTracker.newShopHomeEvent("product_detail", this.adapter.pageSource, this.adapter.pageReferrer, this.adapter.productId, "CLICK", PurplleApplication.instance.getString(R.string.fbt), PurplleApplication.instance.getString(R.string.see_details_untranslatable), this.adapter.pageSource, "1", PurplleApplication.instance.getString(R.string.page));
        EventDataBuilder.trackEvent(PurplleApplication.instance, "interaction", interactionEvent);
        // Both totals are zeroed before the loop below, so a second tap rebuilds them rather than
        // adding the same items again.
        this.adapter.fbtOfferTotal = 0;
        this.adapter.fbtPriceTotal = 0;
        this.holder.getFbtSeeDetails().setVisibility(View.GONE);
        this.holder.getFbtRecycler().setLayoutManager(new LinearLayoutManager(this.adapter.context, LinearLayoutManager.VERTICAL, false));
        this.holder.setFbtAdapter(new RecoWidgetAdapter(this.adapter.context, this.adapter.pageSource, this.overview.getProductRecoItemsList(), 2, new ReviewSelectionCallback(this.adapter, this.holder, this.label, this.position)));
        // Only items not marked deselected count toward the totals; e.g. three items with one
        // deselected add two of them.
        for (RecoWidgetItem recoWidgetItem : this.overview.getProductRecoItemsList()) {
            if (!recoWidgetItem.getDeSelected()) {
                this.adapter.addFbtItemTotals(recoWidgetItem);
            }
        }
        // The total text is set after the loop so it shows the rebuilt sums, and the recycler gets
        // its adapter last.
        this.holder.getFbtTotalPrice().setText(this.adapter.buildFbtTotalText(this.label));
        this.holder.getFbtRecycler().setAdapter(this.holder.getFbtAdapter());
    }
}
