/*
 * Creator name and id that can travel through an Android Parcel; writeToParcel and the Parcel
 * constructor handle the two strings in the same order, name then id.
 */
package com.zalvilix.purplle.model.ItemDetail;

import android.os.Parcel;
import android.os.Parcelable;

public class CreaterDetails implements Parcelable{
    String creatorName;
    String creatorId;

    public String getCreatorId() {
        return creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public CreaterDetails(Parcel in) {
        creatorName = in.readString();
        creatorId = in.readString();
    }

    /**
     * Leaves both fields null, and no setters exist, so they are filled only from a parcel or by
     * code in this package.
     */
    public CreaterDetails() {

    }

    public static final Creator<CreaterDetails> CREATOR = new Creator<CreaterDetails>() {
        @Override
        public CreaterDetails createFromParcel(Parcel in) {
            return new CreaterDetails(in);
        }

        @Override
        public CreaterDetails[] newArray(int size) {
            return new CreaterDetails[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(creatorName);
        parcel.writeString(creatorId);
    }
}
