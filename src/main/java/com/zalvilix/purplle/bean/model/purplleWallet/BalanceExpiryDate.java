/*
 * Holds one slice of wallet balance and the date it expires, read by Gson and passed between
 * components through a Parcel. Only expiryDate and amount are parceled, in that order, so
 * displayType comes back as 0 on any rebuilt copy. Callers set displayType afterwards through its
 * setter.
 */
package com.zalvilix.purplle.bean.model.purplleWallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BalanceExpiryDate implements Parcelable {
    public static final Creator<BalanceExpiryDate> CREATOR = new Creator<BalanceExpiryDate>() {
        @Override
        public BalanceExpiryDate createFromParcel(Parcel in) {
            return new BalanceExpiryDate(in);
        }

        @Override
        public BalanceExpiryDate[] newArray(int size) {
            return new BalanceExpiryDate[size];
        }
    };
    @SerializedName(value = "expires_on")
    @Expose
    private String expiryDate;
    private String amount;
    /**
     * Not written to the Parcel, so it resets to 0 after a round trip through CREATOR.
     */
    private int displayType;

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getAmount() {
        return amount;
    }



    /**
     * Reads expiryDate and then amount, the same order writeToParcel writes them.
     */
    protected BalanceExpiryDate(Parcel in) {
        expiryDate = in.readString();
        amount = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(expiryDate);
        dest.writeString(amount);
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }
}
