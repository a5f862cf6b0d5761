/*
 * Sends a recommendation click from a shop listing row to the adapter's event listener. It passes
 * the recommendation given at construction and the holder's adapter position at click time.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.common.RecommendationResponse;

public final class RecommendationClickListener2 implements View.OnClickListener {
    public final ShopListingAdapter adapter;
    public final ShopListingAdapter.ListingViewHolder holder;
    public final RecommendationResponse recommendation;

    public RecommendationClickListener2(ShopListingAdapter adapter, ShopListingAdapter.ListingViewHolder holder, RecommendationResponse recommendation) {
        this.adapter = adapter;
        this.holder = holder;
        this.recommendation = recommendation;
    }

    @Override
    public final void onClick(View view) {
        // Because the position is read on click, a moved row reports its current index.
        adapter.eventListener.onItemClick(view, holder.getAdapterPosition(), recommendation);
    }
}
