/*
 * A Parcelable entry that pairs an amount with the date it expires, read by Gson from expires_on
 * and amount, plus a displayType that callers set.
 */
package com.zalvilix.purplle.model.purplleWallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BalanceExpiryDate implements Parcelable {
    @SerializedName("expires_on")
    private String expiryDate;
    private String amount;
    /**
     * displayType is not written to the parcel, so an instance rebuilt through CREATOR has 0 here.
     */
    private int displayType;

    /**
     * This is the only declared constructor. It reads expiryDate and then amount, the same order
     * writeToParcel writes them, so the two methods must change together.
     */
    public BalanceExpiryDate(Parcel parcel) {
        expiryDate = parcel.readString();
        amount = parcel.readString();
    }

    public String getAmount() {
        return amount;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public static final Creator<BalanceExpiryDate> CREATOR
            = new Creator<BalanceExpiryDate>() {
        @Override
        public BalanceExpiryDate createFromParcel(Parcel source) {
            return new BalanceExpiryDate(source);
        }

        @Override
        public BalanceExpiryDate[] newArray(int size) {
            return new BalanceExpiryDate[size];
        }
    };

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(expiryDate);
        parcel.writeString(amount);
    }
}
