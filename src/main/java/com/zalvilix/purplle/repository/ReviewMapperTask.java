/*
 * Background Runnable that maps a review result into one review widget on a ProductDetailResponse
 * and posts it with the request tag. When both reviews and stats are present, it builds a
 * ProductOverViewList whose review info is an ordered list: a summary row, an optional
 * variant-filter banner row, then one row per review. Input is read from inputLiveData as a Pair
 * of Resource and TaggedString, and nothing is posted unless the status is SUCCESS.
 */
package com.zalvilix.purplle.repository;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ItemDetail.ProductOverViewList;
import com.zalvilix.purplle.model.ProductDetailResponse;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.cart.Status;
import com.zalvilix.purplle.model.filter.FilterDetails;
import com.zalvilix.purplle.model.reviews.HighlightChart;
import com.zalvilix.purplle.model.reviews.ReviewDetails;
import com.zalvilix.purplle.model.reviews.ReviewList;
import com.zalvilix.purplle.model.reviews.ReviewResponse;
import com.zalvilix.purpllebase.PurplleApplication;

import java.util.ArrayList;

import app.helpers.StringUtils2;
import app.helpers.TaggedString;

public final class ReviewMapperTask implements Runnable {
    public final HomeWidgetRepository owner;
    public final MutableLiveData inputLiveData;
    public final MutableLiveData resultLiveData;

    public ReviewMapperTask(HomeWidgetRepository owner, MutableLiveData inputLiveData, MutableLiveData resultLiveData) {
        this.owner = owner;
        this.inputLiveData = inputLiveData;
        this.resultLiveData = resultLiveData;
    }

    @Override
    public void run() {
        final ProductDetailResponse productDetailResponse = new ProductDetailResponse();
        // inputLiveData must already hold a Pair, because a null getValue() makes the casts throw.
        if (((Resource) ((Pair) inputLiveData.getValue()).first).status == Status.SUCCESS) {
            if (((Resource) ((Pair) inputLiveData.getValue()).first).data != null) {
                final ReviewResponse reviewResponse = (ReviewResponse) ((Resource) ((Pair) inputLiveData.getValue()).first).data;
                // Missing reviews or stats leave the item data unset, yet success is still posted
                // below.
                if (reviewResponse.getReviews() != null && reviewResponse.getReviewStats() != null) {
                    final ProductOverViewList productOverViewList = new ProductOverViewList();
                    productOverViewList.setAsyncResponseLoaded(true);
                    productOverViewList.setTypes(R.layout.blush_product_overview_review_layout);
                    final String strReview = reviewResponse.getReviewStats().getCountReviews();
                    final String countRating = reviewResponse.getReviewStats().getCountRating();
                    // The rating and review counts must be numeric strings, or Integer.parseInt
                    // throws NumberFormatException. A null or zero rating count skips the list and
                    // sets the widget without review info.
                    if (countRating != null && Integer.parseInt(countRating) > 0) {
                        final int i1 = (strReview != null) ? Integer.parseInt(strReview) : 0;
                        productOverViewList.setReviewCount(i1);
                        final ArrayList<ReviewList> reviewList = new ArrayList<ReviewList>();
                        final ReviewList reviewListItem = new ReviewList();
                        reviewListItem.setViewType(17);
                        reviewListItem.setAvgRating(reviewResponse.getReviewStats().getAvgRating());
                        reviewListItem.setRatingCount(countRating);
                        // A null result from StringUtils2.parseInteger falls back to 0; the
                        // overview count above falls back to 0 only for a null string.
                        reviewListItem.setReviewCount((StringUtils2.parseInteger(strReview) != null) ? StringUtils2.parseInteger(strReview).intValue() : 0);
                        final HighlightChart highlightChart = reviewResponse.getHighlightChart();
                        // getHighlightChart must be non-null here. Its pros are copied into the
                        // pros list items before the chart is attached to the summary row.
                        highlightChart.setProsListItems(highlightChart.getPros());
                        reviewListItem.setHighlightChart(highlightChart);
                        // Images are attached only when the image list exists and is non-empty.
                        if (reviewResponse.getReviewImages() != null && reviewResponse.getReviewImages().getReviewImage() != null && !reviewResponse.getReviewImages().getReviewImage().isEmpty()) {
                            reviewListItem.setReviewImages(reviewResponse.getReviewImages());
                        }
                        reviewList.add(reviewListItem);
                        final ReviewList bannerItem = new ReviewList();
                        bannerItem.setViewType(16);
                        FilterDetails variant = null;
                        final ArrayList<FilterDetails> filterDetails = reviewResponse.getFilterDetails();
                        if (filterDetails != null && filterDetails.size() > 0) {
                            // Probe object whose only field set is the localized variant type.
                            // contains and indexOf match it through FilterDetails.equals, and the
                            // first match is used.
                            final FilterDetails variantFilter = new FilterDetails();
                            variantFilter.setType(PurplleApplication.T.getString(R.string.filter_variant));
                            if (filterDetails.contains(variantFilter)) {
                                variant = filterDetails.get(filterDetails.indexOf(variantFilter));
                            }
                        }
                        if (variant != null) {
                            // For example, display text "Shade" gives "Tap to filter reviews
                            // shade" and the filter label "Shade :". With no variant match, the
                            // banner row is left out.
                            bannerItem.setDisplayText("Tap to filter reviews " + variant.getDisplayText().toLowerCase());
                            bannerItem.setFilterBy(variant.getDisplayText() + " :");
                            bannerItem.setDisplayImage(variant.getDisplayImage());
                            bannerItem.setFilterDetails(variant);
                            bannerItem.setClearFilter(false);
                            reviewList.add(bannerItem);
                        }
                        // getReviews().getReview() must be non-null. Null entries are skipped, so
                        // rows keep the response order with the gaps removed.
                        for (final ReviewDetails reviewDetails : reviewResponse.getReviews().getReview()) {
                            if (reviewDetails != null) {
                                final ReviewList reviewList2 = new ReviewList();
                                reviewList2.setViewType(12);
                                reviewList2.setReview(reviewDetails);
                                reviewList.add(reviewList2);
                            }
                        }
                        productOverViewList.setReviewInfo(reviewList);
                    }
                    productDetailResponse.setItemData(productOverViewList);
                }
            }
            // Posted for any SUCCESS, even with null data, and carries the incoming tag.
            final Pair<Resource<ProductDetailResponse>, TaggedString> pair = Pair.create(Resource.success(productDetailResponse), (TaggedString) ((Pair) inputLiveData.getValue()).second);
            resultLiveData.postValue(pair);
        }
    }
}
