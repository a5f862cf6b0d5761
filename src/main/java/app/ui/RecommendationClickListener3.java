/*
 * Reports a tap on a listing row to the adapter's eventListener. It passes the clicked view, the
 * holder's adapter position read at click time and the recommendation response captured at
 * construction.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.common.RecommendationResponse;

public final class RecommendationClickListener3 implements View.OnClickListener {

    public final ShopListingAdapter host;

    public final ShopListingAdapter.ListingViewHolder holder;

    public final RecommendationResponse response;

    public RecommendationClickListener3(ShopListingAdapter shopListingAdapter, ShopListingAdapter.ListingViewHolder listingViewHolder, RecommendationResponse recommendationResponse) {
        this.host = shopListingAdapter;
        this.holder = listingViewHolder;
        this.response = recommendationResponse;
    }

    @Override
    public final void onClick(View view) {
        // If the holder is no longer bound, the position is RecyclerView.NO_POSITION and is
        // forwarded unchanged.
        this.host.eventListener.onItemClick(view, this.holder.getAdapterPosition(), this.response);
    }
}
