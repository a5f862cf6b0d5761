/*
 * Drives impression analytics and gallery video playback for the product detail list from its
 * scroll callbacks. On every scroll, a downward move releases the activity's timers, and the image
 * pager's video is paused or resumed depending on how much of the pager is on screen and whether
 * the shown page index is in reviewSet. When scrolling settles, the visible adapter rows are
 * walked by item type. A feature row sends one event, guarded by the activity's isImpressionSent
 * flag. Product tiles are gathered into parallel lists and sent as one batch task. Each visible
 * review inside a review row is sent as its own task. Every tile and review carries its own sent
 * flag, so the same item is never reported twice. All tasks go through activity.executeSafely.
 */
package com.zalvilix.purplle.activity;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ItemDetail.ProductOverViewList;
import com.zalvilix.purplle.model.common.MoreProductItem;
import com.zalvilix.purplle.model.reviews.ReviewList;
import com.zalvilix.purpllebase.helper.PercentVisibleLayout;

import app.model2.ProductDetails2;
import app.helpers.StringUtils2;
import app.helpers.UtilsHolder;
import app.playback.VideoPlayerHelper;
import analytics2.EventDataBuilder;
import app.ui.ProductDetailAdapter;
import app.ui.ProductReviewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Scroll listener that sends impression events and controls media playback on the product detail page
 */
public final class ProductDetailScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Source of the adapters, the pager, the flags and the strings used for every event.
     */
    public final ProductDetailActivity activity;

    public ProductDetailScrollListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // dy > 0 means the content moved up, that is, the user scrolled further down the page.
        if (dy > 0) {
            activity.releaseTimers();
        }

        try {
            // The media block runs only when a gallery adapter and a pager exist and at least one pager
            // index is listed in videoPositions.
            if (activity.pagerAdapter != null && activity.imageViewPager != null && !activity.reviewSet.isEmpty()) {
                // The pager counts as visible from 55 percent: at 50 percent a playing video is
                // paused, and at 60 percent on a page in reviewSet it resumes.
                int currentPosition = activity.imageViewPager.getCurrentItem();
                boolean mediaVideoContained = activity.reviewSet.contains(currentPosition);
                boolean mediaVideoVisible = UtilsHolder.globalVisiblePercent(activity.imageViewPager) >= 55;

                // Pausing happens only when VideoPlayerHelper reports playback, so a hidden pager
                // with nothing playing is left alone.
                if (!mediaVideoVisible) {
                    if (VideoPlayerHelper.isPlaying()) {
                        activity.pagerAdapter.pausePlayback();
                    }
                } else {
                    // On a visible pager whose current page is not in reviewSet, nothing changes.
                    if (mediaVideoContained) {
                        // As on the page's resume: the gallery takes the shown page, then resumes.
                        activity.pagerAdapter.setCurrentPosition(currentPosition);
                        activity.pagerAdapter.resumePlayback();
                    }
                }
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Runs on every state change but acts only on SCROLL_STATE_IDLE; the cast requires the list to
     * use a LinearLayoutManager.
     */
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (activity.productAdapter != null && activity.productAdapter.items != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                ProductDetailAdapter adapter = activity.productAdapter;
                // A negative position (NO_POSITION) means no rows are laid out, so nothing is
                // reported.
                if (adapter == null || firstVisibleItemPosition < 0 || lastVisibleItemPosition < 0) return;

                List<ProductOverViewList> items = adapter.items;
                // These lists are filled together per collected tile, so the same index in
                // viewIds, positions, stockStatus, additionalDataList and tagsList describes one
                // tile.
                List<String> viewIds = new ArrayList<>();
                List<Integer> positions = new ArrayList<>();
                List<String> stockStatus = new ArrayList<>();
                List<String> prices = new ArrayList<>();
                List<String> offerPrices = new ArrayList<>();
                List<String> ourPrices = new ArrayList<>();
                List<String> additionalDataList = new ArrayList<>();
                List<String> tagsList = new ArrayList<>();

                for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                    // Visible positions beyond the end of items are skipped rather than read.
                    if (i >= items.size()) continue;

                    ProductOverViewList view = items.get(i);

                    // Type 100 is reported once for the activity's lifetime, because the flag is
                    // set before the task is submitted and is not cleared here; the row must also
                    // have a bound holder.
                    if (view.getTypes() == 100) {
                        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
                        if (holder != null && !activity.isImpressionSent) {
                            activity.isImpressionSent = true;

                            // Each list holds a single entry: one feature, reported at position 1.
                            ArrayList<String> featureIds = new ArrayList<>();
                            featureIds.add(activity.getString(R.string.text_icon));

                            ArrayList<String> categories = new ArrayList<>();
                            categories.add(activity.categoryName);

                            ArrayList<String> sections = new ArrayList<>();
                            sections.add(activity.getString(R.string.prod_info));

                            ArrayList<String> sources = new ArrayList<>();
                            sources.add(activity.getString(R.string.default_str));

                            ArrayList<Integer> featurePositions = new ArrayList<>();
                            featurePositions.add(1);

                            // ✅ Submit single event task
                            activity.executeSafely(new ProductFeatureImpressionTask(
                                    this,
                                    featureIds,
                                    categories,
                                    sections,
                                    sources,
                                    featurePositions,
                                    activity.getString(R.string.page)
                            ));
                        }
                        // Type 100 rows skip the checks for the other types.
                        continue;
                    }

                    // Product tiles: collect impressions for items more than 80% visible
                    if (view.getTypes() == 0) {
                        // The tile root must be a PercentVisibleLayout, and only more than 80
                        // percent counts: exactly 80 is not reported.
                        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
                        if (holder != null
                                && (holder.itemView.findViewById(R.id.product_list_item_root) != null)
                                && ((PercentVisibleLayout) (holder.itemView.findViewById(R.id.product_list_item_root))).visiblePercent() > 80) {

                            MoreProductItem moreProductItem = (MoreProductItem) view;

                            // Setting the tile's flag before collecting it keeps later idle stops
                            // from reporting it again.
                            if (!moreProductItem.isImpressionSent()) {
                                moreProductItem.setImpressionSent(true);
                                viewIds.add(moreProductItem.getId());

                                if (moreProductItem.getThirdPartyEventParams() != null) {
                                    additionalDataList.add(moreProductItem.getThirdPartyEventParams().toString());
                                } else {
                                    additionalDataList.add("");
                                }

                                // Positions are relative to the first tile. Adapter index 7 with
                                // loadPosition 3 reports 4.
                                positions.add(i - activity.getLoadPosition());

                                // A missing or empty stock status is reported as "1".
                                String status = moreProductItem.getStockStatus() != null && !moreProductItem.getStockStatus().isEmpty()
                                        ? moreProductItem.getStockStatus() : "1";
                                stockStatus.add(status);

                                if (moreProductItem.getDataPricing() != null) {
                                    prices.add(moreProductItem.getDataPricing().getPrice());
                                    offerPrices.add(moreProductItem.getDataPricing().getOfferPrice());

                                    // The offer price is preferred and the our price is used only
                                    // when the offer price is blank: offer "  " and our "499"
                                    // report "499".
                                    String ourPrice = moreProductItem.getDataPricing().getOfferPrice();
                                    if (ourPrice == null || ourPrice.trim().isEmpty()) {
                                        ourPrice = moreProductItem.getDataPricing().getOurPrice();
                                    }
                                    ourPrices.add(ourPrice);
                                }

                                // Missing tags become "" so this list keeps one entry per tile.
                                if (moreProductItem.getTargetEntityTag() != null) {
                                    tagsList.add(moreProductItem.getTargetEntityTag());
                                } else {
                                    tagsList.add("");
                                }
                            }
                        }
                        continue;
                    }

                    // Review rows are identified by comparing the item type with a layout resource
                    // id.
                    if (view.getTypes() == R.layout.blush_product_overview_review_layout) {
                        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
                        if (holder instanceof ProductDetailAdapter.ProductDetailViewHolder) {
                            ProductDetailAdapter.ProductDetailViewHolder viewHolder = (ProductDetailAdapter.ProductDetailViewHolder) holder;

                            try {
                                RecyclerView reviewRecyclerView = viewHolder.reviewList;
                                ProductReviewAdapter mReviewAdapter = viewHolder.reviewAdapter;

                                // Inside the loop, continue moves on to the next adapter position,
                                // not to the next review.
                                if (reviewRecyclerView == null || mReviewAdapter == null) continue;

                                RecyclerView.LayoutManager mReviewLayoutManager = reviewRecyclerView.getLayoutManager();

                                if (mReviewLayoutManager instanceof LinearLayoutManager) {
                                    LinearLayoutManager reviewLayoutManager = (LinearLayoutManager) mReviewLayoutManager;

                                    // The nested review list has its own visible range, taken from
                                    // its own layout manager.
                                    int first = reviewLayoutManager.findFirstVisibleItemPosition();
                                    int lastVisible = reviewLayoutManager.findLastVisibleItemPosition();

                                    List<ReviewList> reviewList = view.getReviewInfo();

                                    if (first == RecyclerView.NO_POSITION || lastVisible == RecyclerView.NO_POSITION) continue;

                                    if (reviewList != null && !reviewList.isEmpty()) {
                                        String reviewLabel = activity.getString(R.string.review);
                                        String reviewReadLabel = activity.getString(R.string.reviewRead);
                                        for (int j = first; j <= lastVisible; j++) {
                                            if (j < reviewList.size()) {
                                                ReviewList reviewUnit = reviewList.get(j);
                                                // Only review entries of view type 12 that have a
                                                // valid review id and are not yet sent are
                                                // candidates.
                                                if (reviewUnit != null && !reviewUnit.isImpressionSent() && reviewUnit.getViewType() == 12 &&
                                                        reviewUnit.getReview() != null && StringUtils2.isValid(reviewUnit.getReview().getReviewId())) {
                                                    RecyclerView.ViewHolder reviewHolder = reviewRecyclerView.findViewHolderForAdapterPosition(j);
                                                    if (reviewHolder != null) {
                                                        // A review counts once at least 80 percent of its
                                                        // own view is visible.
                                                        boolean reviewVisible = UtilsHolder.localVisiblePercent(reviewHolder.itemView) >= 80;
                                                        if (reviewVisible) {
                                                            // The flag is set before the task is submitted, so a
                                                            // later idle stop skips this review.
                                                            reviewUnit.setImpressionSent(true);
                                                            String reviewId = reviewUnit.getReview().getReviewId();

                                                            // ✅ Submit impression task
                                                            activity.executeSafely(new ProductImpressionTask(
                                                                    activity,
                                                                    reviewLabel,
                                                                    reviewId,
                                                                    j,
                                                                    reviewReadLabel
                                                            ));

                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception exception) {
                                // Any exception while reading the review list is reported as an
                                // API error event, with the category and subcategory falling back
                                // to the default string when empty.
                                String error = exception.getMessage();
                                String referringSource = activity.categoryName;
                                String apiType = activity.getString(R.string.review_api);

                                HashMap<String, String> additionalData = new HashMap<>();
                                ProductDetails2 analyticsItem = AnalyticsTracker.newApiErrorEvent(
                                        "product_detail",
                                        TextUtils.isEmpty(activity.categoryName) ? activity.getString(R.string.default_str) : activity.categoryName,
                                        TextUtils.isEmpty(activity.subCategoryName) ? activity.getString(R.string.default_str) : activity.subCategoryName,
                                        1,
                                        activity.getString(R.string.page),
                                        apiType,
                                        referringSource,
                                        error,
                                        additionalData,
                                        null,
                                        0
                                );

                                // Sent under the "activity_response" event name using the
                                // application context.
                                EventDataBuilder.trackEvent(activity.getApplicationContext(), "activity_response", analyticsItem);
                            }
                        }
                    }
                }

                // ✅ Submit batch impression task
                if (!viewIds.isEmpty()) {
                    // Create copies for task
                    ArrayList<String> idsCopy = new ArrayList<>(viewIds);
                    // The task gets its own lists, separate from the locals built in this call.
                    ArrayList<Integer> positionsCopy = new ArrayList<>(positions);
                    ArrayList<String> stockCopy = new ArrayList<>(stockStatus);
                    ArrayList<String> pricesCopy = new ArrayList<>(prices);
                    ArrayList<String> offerCopy = new ArrayList<>(offerPrices);
                    ArrayList<String> ourCopy = new ArrayList<>(ourPrices);
                    // tagsCopy carries the third-party params and entityCopy carries the target
                    // entity tags, in the argument order the task takes.
                    ArrayList<String> tagsCopy = new ArrayList<>(additionalDataList);
                    ArrayList<String> entityCopy = new ArrayList<>(tagsList);

                    String page = activity.getString(R.string.page);

                    activity.executeSafely(new ProductDetailImpressionTask(
                            this,
                            idsCopy,
                            positionsCopy,
                            stockCopy,
                            pricesCopy,
                            offerCopy,
                            ourCopy,
                            page,
                            tagsCopy,
                            entityCopy
                    ));
                }
            }
        }
    }
}
