/*
 * Holds a timer message with its end time and offset, parsed by Gson from enddate and timeroffset,
 * and is passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor move the same three strings in the same order, and CREATOR lets Android rebuild
 * instances from a Parcel.
 */
package com.zalvilix.purplle.model.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ItemTimer implements Parcelable {

    private String message;
    /**
     * Both timer values stay strings; nothing here parses them into times or numbers, so their
     * format is whatever the server sends.
     */
    @SerializedName("enddate")
    private String endTime;
    @SerializedName("timeroffset")
    private String timerOffSet;

    public static final Creator<ItemTimer> CREATOR = new Creator<ItemTimer>() {
        @Override
        public ItemTimer createFromParcel(Parcel in) {
            return new ItemTimer(in);
        }

        @Override
        public ItemTimer[] newArray(int size) {
            return new ItemTimer[size];
        }
    };

    public String getEndTime() {
        return endTime;
    }

    public String getMessage() {
        return message;
    }

    public String getTimerOffSet() {
        return timerOffSet;
    }

    // Reads in the same order as writeToParcel writes
    public ItemTimer(Parcel in) {
        message = in.readString();
        endTime = in.readString();
        timerOffSet = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeString(endTime);
        dest.writeString(timerOffSet);
    }
}
