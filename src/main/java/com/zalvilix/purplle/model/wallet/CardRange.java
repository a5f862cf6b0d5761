/*
 * Holds one start/end pair of a card range as two strings; Gson parses it and BankOptions moves it
 * through Parcels inside its typed list.
 */
package com.zalvilix.purplle.model.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CardRange implements Parcelable {

    @SerializedName("start")
    private String startRange;

    @SerializedName("end")
    private String endRange;

    public String getEndRange() {
        return endRange;
    }

    public String getStartRange() {
        return startRange;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Start is written before end, and the constructor reads them in the same order; swapping
        // either side would exchange the two values. Null strings come back as null.
        dest.writeString(this.startRange);
        dest.writeString(this.endRange);
    }

    private CardRange(Parcel in) {
        this.startRange = in.readString();
        this.endRange = in.readString();
    }

    public static final Creator<CardRange> CREATOR = new Creator<CardRange>() {
        @Override
        public CardRange createFromParcel(Parcel in) {
            return new CardRange(in);
        }

        @Override
        public CardRange[] newArray(int size) {
            return new CardRange[size];
        }
    };


}
