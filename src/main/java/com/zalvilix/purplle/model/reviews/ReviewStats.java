/*
 * Carries the rating count, average rating, review count, a rating breakup and a selected
 * highlight item, and can be passed between Android components as a Parcelable. Only the three
 * string fields go through the parcel. ratingBreakup and selectedHelpByItem are not written, so an
 * instance rebuilt through CREATOR has both of them null.
 */
package com.zalvilix.purplle.model.reviews;

import android.os.Parcel;
import android.os.Parcelable;

public class ReviewStats implements Parcelable {

    private String countRating;

    private String avgRating;

    private String countReviews;

    private RatingBreakup ratingBreakup;

    private HighlightChartItem selectedHelpByItem;

    /**
     * Reads the strings in the same order writeToParcel writes them; changing one order without
     * the other would swap field values.
     */
    public ReviewStats(Parcel in) {
        countRating = in.readString();
        avgRating = in.readString();
        countReviews = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    public String getAvgRating() {
        return avgRating;
    }

    public String getCountRating() {
        return countRating;
    }

    public String getCountReviews() {
        return countReviews;
    }

    public RatingBreakup getRatingBreakup() {
        return ratingBreakup;
    }

    public HighlightChartItem getSelectedHelpByItem() {
        return selectedHelpByItem;
    }

    public void setAvgRating(String avgRating) {
        this.avgRating = avgRating;
    }

    public void setSelectedHelpByItem(HighlightChartItem selectedHelpByItem) {
        this.selectedHelpByItem = selectedHelpByItem;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(countRating);
        dest.writeString(avgRating);
        dest.writeString(countReviews);
    }

    /**
     * Android uses this static field to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<ReviewStats> CREATOR = new Creator<ReviewStats>() {
        @Override
        public ReviewStats createFromParcel(Parcel in) {
            return new ReviewStats(in);
        }

        @Override
        public ReviewStats[] newArray(int size) {
            return new ReviewStats[size];
        }
    };
}
