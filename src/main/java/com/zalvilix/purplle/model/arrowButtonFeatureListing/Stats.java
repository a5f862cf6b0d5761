/*
 * Carries review and rating counts and an average rating that Gson reads from JSON, and passes
 * them between components by writing three primitives to a Parcel and reading them back in the
 * same fixed order.
 */
package com.zalvilix.purplle.model.arrowButtonFeatureListing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Stats implements Parcelable {

    /**
     * Primitive fields stay 0 or 0.0 when the JSON omits their key, so a missing count looks the
     * same as a real zero.
     */
    @SerializedName("countRating")
    private int countRating;

    @SerializedName("countReviews")
    private int countReviews;

    @SerializedName("avgRating")
    private double avgRating;
    public static final Creator<Stats> CREATOR = new Creator<Stats>() {
        @Override
        public Stats createFromParcel(Parcel source) {
            return new Stats(source);
        }

        @Override
        public Stats[] newArray(int size) {
            return new Stats[size];
        }
    };

    /**
     * Reads countRating, then countReviews, then avgRating; a Parcel has no field names, so
     * swapping any two reads would put one value into another field.
     */
    public Stats(Parcel in) {
        this.countRating = in.readInt();
        this.countReviews = in.readInt();
        this.avgRating = in.readDouble();
    }

    public int getCountRating() {
        return countRating;
    }

    public int getCountReviews() {
        return countReviews;
    }

    public double getAvgRating() {
        return avgRating;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.countRating);
        dest.writeInt(this.countReviews);
        dest.writeDouble(this.avgRating);
    }

}
