/*
 * Holds a product's rating summary, with counts and the average kept as strings, and can be passed
 * as a Parcelable. Only countRating, avgRating and countReviews go into the Parcel. ratingBreakup
 * and selectedHelpByItem are never written, so a copy rebuilt from a Parcel holds null for both.
 * It also keeps the highlight item the user picked through selectedHelpByItem.
 */
package com.zalvilix.purplle.bean.model.reviews;

import android.os.Parcel;
import android.os.Parcelable;

public class ReviewStats implements Parcelable {

    private String countRating;
    private String avgRating;
    private String countReviews;
    private RatingBreakup ratingBreakup;
    /**
     * Set through its setter rather than only from data; it is lost on a Parcel round trip.
     */
    private HighlightChartItem selectedHelpByItem;

    /**
     * Required by Android to recreate instances; newArray returns slots that are all null.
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

    /**
     * Reads the three strings in the order writeToParcel writes them; the other fields stay null.
     */
    protected ReviewStats(Parcel in) {
        countRating = in.readString();
        avgRating = in.readString();
        countReviews = in.readString();
    }

    public String getCountRating() {
        return countRating;
    }

    public String getAvgRating() {
        return avgRating;
    }

    public void setAvgRating(String avgRating) {
        this.avgRating = avgRating;
    }

    public String getCountReviews() {
        return countReviews;
    }

    public RatingBreakup getRatingBreakup() {
        return ratingBreakup;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        // The order here must match the Parcel constructor exactly.
        parcel.writeString(countRating);
        parcel.writeString(avgRating);
        parcel.writeString(countReviews);
    }

    public HighlightChartItem getSelectedHelpByItem() {
        return selectedHelpByItem;
    }

    public void setSelectedHelpByItem(HighlightChartItem selectedHelpByItem) {
        this.selectedHelpByItem = selectedHelpByItem;
    }
}
