/*
 * A card-number range whose start and end are kept as Strings, parsed by Gson and passed as a
 * Parcelable. writeToParcel writes startRange then endRange, and the private constructor reads
 * them back in that order. Reordering one side without the other would swap the two values.
 */
package com.zalvilix.purplle.bean.model.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardRange implements Parcelable {

    @Expose
    @SerializedName(value = "start_range")
    private String startRange;
    @Expose
    @SerializedName(value = "end_range")
    private String endRange;

    private CardRange(Parcel in) {
        startRange = in.readString();
        endRange = in.readString();
    }

    public String getStartRange() {
        return startRange;
    }

    public String getEndRange() {
        return endRange;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must mirror the Parcel constructor.
        dest.writeString(startRange);
        dest.writeString(endRange);
    }

    public static final Parcelable.Creator<CardRange> CREATOR = new Parcelable.Creator<CardRange>() {
        public CardRange createFromParcel(Parcel in) {
            return new CardRange(in);
        }

        public CardRange[] newArray(int size) {
            return new CardRange[size];
        }
    };
}
