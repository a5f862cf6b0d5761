/*
 * Holds the reviewer's name and copies it into a Parcel and back as a single String, so
 * ReviewDetails can nest it with writeParcelable.
 */
package com.zalvilix.purplle.model.reviews;

import android.os.Parcel;
import android.os.Parcelable;

/** Who wrote a review, as the review list shows them. Travels in an Intent with its review. */
public class UserDetails implements Parcelable {
    private String name;

    public String getName() {
        return name;
    }

    public UserDetails() {
    }

    /**
     * Reads the one String that writeToParcel writes; any field added later must be written and
     * read in the same order in both places.
     */
    protected UserDetails(Parcel in) {
        name = in.readString();
    }

    public static final Creator<UserDetails> CREATOR = new Creator<UserDetails>() {
        @Override
        public UserDetails createFromParcel(Parcel in) {
            return new UserDetails(in);
        }

        @Override
        public UserDetails[] newArray(int size) {
            return new UserDetails[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    public void setName(String name) {
        this.name = name;
    }
}
