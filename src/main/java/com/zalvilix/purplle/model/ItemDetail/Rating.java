/*
 * Holds an average rating as a string and a count, and implements Parcelable so it can be carried
 * in a Parcel, as SocialActions does with its ratings field.
 */
package com.zalvilix.purplle.model.ItemDetail;

import android.os.Parcel;
import android.os.Parcelable;

public class Rating implements Parcelable {

    private String averageRating;

    private int count;

    public Rating() {
    }

    public String getAverageRating() {
        return averageRating;
    }

    public int getCount() {
        return count;
    }

    public void setAverageRating(String averageRating) {
        this.averageRating = averageRating;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes averageRating then count; the Parcel constructor must read them in the same order,
     * since a Parcel holds values by position and not by name.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.averageRating);
        dest.writeInt(this.count);
    }

    public Rating(Parcel in) {
        this.averageRating = in.readString();
        this.count = in.readInt();
    }

    public static final Creator<Rating> CREATOR = new Creator<Rating>() {
        @Override
        public Rating createFromParcel(Parcel source) {
            return new Rating(source);
        }

        @Override
        public Rating[] newArray(int size) {
            return new Rating[size];
        }
    };
}
