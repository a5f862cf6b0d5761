/*
 * Three failure texts parsed by Gson: a general primary text, one for wallets and one for credit,
 * taken from the keys in the annotations. As a Parcelable it writes and reads the three strings in
 * one fixed order, and CREATOR rebuilds an instance through the Parcel constructor.
 */
package com.zalvilix.purplle.model.paymentoptions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PaymentFailureMessages implements Parcelable {

    @SerializedName("primary_text")
    private String primaryText;

    @SerializedName("wallet_primary_text")
    private String walletPrimaryText;

    /**
     * The field name differs from its JSON key; the annotation is what links creditPrimaryText to
     * purplle_credit_primary_text.
     */
    @SerializedName("purplle_credit_primary_text")
    private String creditPrimaryText;

    /**
     * Reads primaryText, walletPrimaryText, then creditPrimaryText, the same order writeToParcel
     * writes them.
     */
    public PaymentFailureMessages(Parcel parcel) {
        this.primaryText = parcel.readString();
        this.walletPrimaryText = parcel.readString();
        this.creditPrimaryText = parcel.readString();
    }

    public String getCreditPrimaryText() {
        return creditPrimaryText;
    }

    public String getPrimaryText() {
        return primaryText;
    }

    public String getWalletPrimaryText() {
        return walletPrimaryText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(primaryText);
        parcel.writeString(walletPrimaryText);
        parcel.writeString(creditPrimaryText);
    }

    /**
     * Uses the short name Creator, which resolves to Parcelable.Creator because the class
     * implements Parcelable.
     */
    public static final Creator<PaymentFailureMessages> CREATOR = new Creator<PaymentFailureMessages>() {
        @Override
        public PaymentFailureMessages createFromParcel(Parcel in) {
            return new PaymentFailureMessages(in);
        }

        @Override
        public PaymentFailureMessages[] newArray(int size) {
            return new PaymentFailureMessages[size];
        }
    };
}
