/*
 * Holds the data for one item of a reviews display: rating summary, images, stats, filters,
 * highlight chart, a single review and rate slots, plus display flags such as clearing a filter or
 * whether an impression was sent. Items are told apart only by viewType, which drives both equals
 * and hashCode, so two items of the same type count as equal whatever else they hold. clone makes
 * a shallow copy, so the copy shares its lists and nested objects with the source, and changes to
 * those show up in both.
 */
package com.zalvilix.purplle.model.reviews;

import com.zalvilix.purplle.model.filter.FilterDetails;

import java.util.List;

public class ReviewList implements Cloneable {
    private String avgRating;

    /**
     * The only field that takes part in equality and hashing; the other fields can change without
     * affecting where an item sits in a hash-based collection.
     */
    private int viewType;

    /**
     * Rating figures are kept as text and are not parsed or checked here.
     */
    private String ratingCount;

    private String selectedShadesPosition;

    private String selectedHighlightId;

    private boolean clearFilter;

    private String page;

    private ReviewImages reviewImages;

    private ReviewStats reviewStats;

    private FilterDetails filterDetails;

    private String filterBy;

    /**
     * The field is prefixed with "is", so its accessors are isImpressionSent and setImpressionSent
     * rather than isIsImpressionSent.
     */
    private boolean isImpressionSent;

    private int reviewCount;

    private HighlightChart highlightChart;

    private FilterDetails filterDetailsSelectedShades;

    private ReviewDetails review;

    private List<RateSlot> rateSlots;

    private String displayImage;

    private String displayText;

    private boolean showNoReviewsText;

    @Override
    public boolean equals(Object object) {
        // Example: two items with viewType 3 but different reviews are equal, while items with
        // viewType 3 and 4 are not; null or any other class gives false because instanceof fails.
        boolean result = object instanceof ReviewList && ((ReviewList) object).getViewType() == viewType;
        return result;
    }

    @Override
    public int hashCode() {
        // Returning viewType itself means equal objects always share a hash, which keeps HashMap
        // and HashSet lookups consistent with equals.
        return viewType;
    }

    public String getAvgRating() {
        return avgRating;
    }

    public String getDisplayImage() {
        return displayImage;
    }

    public String getDisplayText() {
        return displayText;
    }

    public String getFilterBy() {
        return filterBy;
    }

    public FilterDetails getFilterDetails() {
        return filterDetails;
    }

    public FilterDetails getFilterDetailsSelectedShades() {
        return filterDetailsSelectedShades;
    }

    public HighlightChart getHighlightChart() {
        return highlightChart;
    }

    public String getPage() {
        return page;
    }

    public List<RateSlot> getRateSlots() {
        return rateSlots;
    }

    public String getRatingCount() {
        return ratingCount;
    }

    public ReviewDetails getReview() {
        return review;
    }

    public int getReviewCount() {
        return reviewCount;
    }

    public ReviewImages getReviewImages() {
        return reviewImages;
    }

    public ReviewStats getReviewStats() {
        return reviewStats;
    }

    public String getSelectedHighlightId() {
        return selectedHighlightId;
    }

    public String getSelectedShadesPosition() {
        return selectedShadesPosition;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isClearFilter() {
        return clearFilter;
    }

    public boolean isImpressionSent() {
        return isImpressionSent;
    }

    public boolean isShowNoReviewsText() {
        return showNoReviewsText;
    }

    public void setAvgRating(String avgRating) {
        this.avgRating = avgRating;
    }

    public void setClearFilter(boolean clearFilter) {
        this.clearFilter = clearFilter;
    }

    public void setDisplayImage(String displayImage) {
        this.displayImage = displayImage;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public void setFilterBy(String filterBy) {
        this.filterBy = filterBy;
    }

    public void setFilterDetails(FilterDetails filterDetails) {
        this.filterDetails = filterDetails;
    }

    public void setFilterDetailsSelectedShades(FilterDetails filterDetailsSelectedShades) {
        this.filterDetailsSelectedShades = filterDetailsSelectedShades;
    }

    public void setHighlightChart(HighlightChart highlightChart) {
        this.highlightChart = highlightChart;
    }

    public void setImpressionSent(boolean impressionSent) {
        isImpressionSent = impressionSent;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setRateSlots(List<RateSlot> rateSlots) {
        this.rateSlots = rateSlots;
    }

    public void setRatingCount(String ratingCount) {
        this.ratingCount = ratingCount;
    }

    public void setReview(ReviewDetails review) {
        this.review = review;
    }

    public void setReviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
    }

    public void setReviewImages(ReviewImages reviewImages) {
        this.reviewImages = reviewImages;
    }

    public void setReviewStats(ReviewStats reviewStats) {
        this.reviewStats = reviewStats;
    }

    public void setSelectedHighlightId(String selectedHighlightId) {
        this.selectedHighlightId = selectedHighlightId;
    }

    public void setSelectedShadesPosition(String selectedShadesPosition) {
        this.selectedShadesPosition = selectedShadesPosition;
    }

    public void setShowNoReviewsText(boolean showNoReviewsText) {
        this.showNoReviewsText = showNoReviewsText;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * The covariant return type lets callers use the copy as a ReviewList without a cast.
     */
    public ReviewList clone() {
        ReviewList object = null;
        try {
            // Object.clone copies each field value as it stands, so rateSlots, review,
            // filterDetails and the other references point to the same objects as the source.
            // Because ReviewList implements Cloneable, the call succeeds and returns a copy.
            object = (ReviewList) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return object;
    }
}
