/*
 * Holds the bag's applied coupon as Gson parses it and lets Android pass it on as a Parcelable.
 * The Parcel constructor and writeToParcel move the same six values in the same order, with
 * timerData nested as its own Parcelable.
 */
package com.zalvilix.purplle.model.cart;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * The coupon applied to the bag. A blank key means none is applied; isVisibility "1" shows the
 * expiry timer of timerData.
 */
public class Coupon implements Parcelable {
    private String key;
    private String description;
    private String tnc;
    @SerializedName("is_visibility")
    private String isVisibility;
    @SerializedName("timer_data")
    private ItemTimer timerData;
    /** "1" when the coupon's discount comes back as cashback. */
    @SerializedName("is_cashback")
    private String isCashBack;

    /**
     * Reads in writeToParcel's order; moving one line shifts every later value, so swapping the
     * first two reads would put the description into key.
     */
    protected Coupon(Parcel in) {
        key = in.readString();
        description = in.readString();
        tnc = in.readString();
        isVisibility = in.readString();
        // readParcelable returns null when a null timer was written, so a coupon without
        // timer_data survives the round trip.
        timerData = in.readParcelable(ItemTimer.class.getClassLoader());
        isCashBack = in.readString();
    }

    /**
     * Android finds this public static CREATOR field by name when it rebuilds a Coupon.
     */
    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel in) {
            return new Coupon(in);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };

    public String getKey() {
        return key;
    }

    public String getDescription() {
        return description;
    }

    public String getTnc() {
        return tnc;
    }

    public String getIsVisibility() {
        return isVisibility;
    }

    public ItemTimer getTimerData() {
        return timerData;
    }

    public String getIsCashBack() {
        return isCashBack;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(description);
        dest.writeString(tnc);
        dest.writeString(isVisibility);
        dest.writeParcelable(timerData, flags);
        dest.writeString(isCashBack);
    }
}
