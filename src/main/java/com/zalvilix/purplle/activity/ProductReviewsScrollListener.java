/*
 * Drives both impression tracking and paging for ProductReviewsActivity's review list from scroll
 * callbacks, reading and writing the activity's fields directly. Impressions are checked only once
 * scrolling settles, and each review's impressionSent flag makes it report at most once. Paging
 * starts from onScrolled and is guarded by dataLoaded, so no new load begins while that flag is
 * true.
 */
package com.zalvilix.purplle.activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.reviews.ReviewList;

import java.util.ArrayList;
import java.util.List;

import app.model2.ProductDetails2;
import app.helpers.StringUtils2;
import app.helpers.UtilsHolder;

/**
 * Scroll listener for the product reviews list.
 *
 * <ul>
 *   <li><b>{@code onScrollStateChanged(IDLE)}</b> — sends a review impression event for each
 *       review card that is at least 80% visible when scrolling stops.
 *   <li><b>{@code onScrolled}</b> — loads the next page of reviews when the end of the
 *       list is reached and more pages are available.
 * </ul>
 */
public final class ProductReviewsScrollListener extends RecyclerView.OnScrollListener {

    public final ProductReviewsActivity activity;

    public ProductReviewsScrollListener(ProductReviewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            ProductReviewsActivity act = activity;
            // A missing adapter, review list or RecyclerView ends the check with no event.
            if (act.adapter == null || act.adapter.reviewList == null || act.reviewsList == null) {
                return;
            }
            RecyclerView.LayoutManager lm = act.reviewsList.getLayoutManager();
            // Visible positions come from LinearLayoutManager, so any other layout manager skips
            // tracking.
            if (!(lm instanceof LinearLayoutManager)) return;
            LinearLayoutManager llm = (LinearLayoutManager) lm;
            int firstVisible = llm.findFirstVisibleItemPosition();
            int lastVisible = llm.findLastVisibleItemPosition();
            List<ReviewList> list = act.adapter.reviewList;
            // NO_POSITION means no item is visible. The loop also stops at list.size(), so visible rows
            // past the review list are skipped.
            if (firstVisible == RecyclerView.NO_POSITION || lastVisible == RecyclerView.NO_POSITION || firstVisible >= list.size()) return;
            for (int i = firstVisible; i <= lastVisible && i < list.size(); i++) {
                ReviewList review = list.get(i);
                // view type 12 is a review card
                if (review != null && !review.isImpressionSent()
                        && review.getViewType() == 12
                        && review.getReview() != null
                        && StringUtils2.isNotEmpty(review.getReview().getReviewId())) {
                    RecyclerView.ViewHolder vh = act.reviewsList.findViewHolderForAdapterPosition(i);
                    // The view holder is null for rows not laid out; those rows and rows under 80%
                    // visible are checked again at the next idle state.
                    if (vh != null && UtilsHolder.localVisiblePercent(vh.itemView) >= 80) {
                        // The flag is set before the event is built, so later idle states skip
                        // this review.
                        review.setImpressionSent(true);
                        ArrayList<String> impNames = new ArrayList<>();
                        ArrayList<Integer> impPositions = new ArrayList<>();
                        ArrayList<String> impIds = new ArrayList<>();
                        ArrayList<String> impSubTitle = new ArrayList<>();
                        ArrayList<String> impDescs = new ArrayList<>();
                        impNames.add(act.getString(R.string.review));
                        impIds.add(act.getString(R.string.review));
                        impDescs.add(act.getString(R.string.review));
                        impSubTitle.add(review.getReview().getReviewId());
                        // The reported position is one less than the adapter index, clamped at
                        // zero: index 3 gives 2, and indices 0 and 1 both give 0.
                        impPositions.add(Math.max(0, i - 1));
                        // Each list holds one entry, so every qualifying review sends its own
                        // feature_impression event.
                        ProductDetails2 impEvent = AnalyticsTracker.newListingEvent(impNames, impIds, impDescs, impSubTitle, impPositions,
                                "product_reviews", act.productId, act.productTitle, act.experimentalId,
                                act.getString(R.string.reviewRead), 0, null, act.getString(R.string.reviewRead));
                        impEvent.featurePosition = String.valueOf(Math.max(0, i - 1));
                        AnalyticsTracker.dispatchEvent(act.getApplicationContext(), impEvent, "feature_impression");
                    }
                }
            }
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        ProductReviewsActivity act = activity;
        // Fires when the last visible row is the final item (e.g. 20 items with last visible 19),
        // more pages exist, and no load is marked in progress.
        if (act.hasMore != 0 && act.layoutManager.findLastVisibleItemPosition() + 1 == act.layoutManager.getItemCount() && !act.dataLoaded) {
            // dataLoaded is set before loadReviews, so further scroll callbacks during the load do
            // not start another one.
            act.dataLoaded = true;
            act.pageReset = true;
            act.filterActive = false;
            act.loadReviews();
        }
    }
}
