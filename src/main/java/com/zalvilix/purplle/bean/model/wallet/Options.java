/*
 * Holds the payment methods offered for an order: Gson fills it from JSON, and it moves between
 * Android components as a Parcelable. writeToParcel writes cash on delivery, prepaid and the
 * third-party wallet array in that order. The private constructor, which only CREATOR calls, reads
 * them back in the same order.
 */
package com.zalvilix.purplle.bean.model.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class Options implements Parcelable {

    private Cod cod;
    private OnlinePayment prepaid;
    @SerializedName("third_party_wallet")
    @Expose
    private WalletInfo[] thirdPartyWallet;
    private SimplPayment simpl;

    private Options(Parcel in) {
        cod = in.readParcelable(Cod.class.getClassLoader());
        prepaid = in.readParcelable(OnlinePayment.class.getClassLoader());
        try {
            // the parcel hands back a Parcelable[], so copy it into a WalletInfo[]
            Parcelable[] wallets = in.readParcelableArray(WalletInfo.class.getClassLoader());
            if (wallets != null) {
                // Passing the array class to copyOf gives a WalletInfo[] of the same length, so a
                // parcel holding two wallets yields a two-element WalletInfo[].
                thirdPartyWallet = Arrays.copyOf(wallets, wallets.length, WalletInfo[].class);
            }
        } catch (ClassCastException cce) {
            // leave the wallets unset
        }
    }

    public Cod getCod() {
        return cod;
    }

    public void setCod(Cod cod) {
        this.cod = cod;
    }

    public OnlinePayment getPrepaid() {
        return prepaid;
    }

    public void setPrepaid(OnlinePayment prepaid) {
        this.prepaid = prepaid;
    }

    public WalletInfo[] getThirdPartyWallet() {
        return thirdPartyWallet;
    }

    public SimplPayment getSimpl() {
        return simpl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(cod, 1);
        parcel.writeParcelable(prepaid, i);
        parcel.writeParcelableArray(thirdPartyWallet, i);
    }

    public static final Parcelable.Creator<Options> CREATOR = new Parcelable.Creator<Options>() {

        @Override
        public Options createFromParcel(Parcel parcel) {
            return new Options(parcel);
        }

        @Override
        public Options[] newArray(int size){
            return new Options[size];
        }
    };
}
