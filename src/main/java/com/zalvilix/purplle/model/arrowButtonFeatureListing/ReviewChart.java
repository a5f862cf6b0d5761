/*
 * Holds a review summary that Gson parses from JSON, with question items, a title and rating
 * stats, and implements Parcelable so it can be passed between Android components.
 */
package com.zalvilix.purplle.model.arrowButtonFeatureListing;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ReviewChart implements Parcelable {

    @SerializedName("questions")
    private List<QuestionsItem> questions;

    @SerializedName("title")
    private String title;

    @SerializedName("stats")
    private Stats stats;
    /**
     * createFromParcel hands the Parcel to the Parcel constructor, and newArray only allocates an
     * array of nulls of the requested size.
     */
    public static final Creator<ReviewChart> CREATOR = new Creator<ReviewChart>() {
        @Override
        public ReviewChart createFromParcel(Parcel source) {
            return new ReviewChart(source);
        }

        @Override
        public ReviewChart[] newArray(int size) {
            return new ReviewChart[size];
        }
    };

    /**
     * Reads exactly what writeToParcel wrote, a single string, so the two methods must change
     * together.
     */
    public ReviewChart(Parcel in) {
        this.title = in.readString();
    }

    public List<QuestionsItem> getQuestions() {
        return questions;
    }

    public String getTitle() {
        return title;
    }

    public Stats getStats() {
        return stats;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
    }

}
