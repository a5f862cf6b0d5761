/*
 * Holds the payment methods offered for a checkout: cash on delivery, prepaid, PayPal, Simpl, a
 * UPI list under the JSON key "upi" and third-party wallets under "third_party_wallet". As a
 * Parcelable, only cod, prepaid, the wallet array and the UPI list cross a parcel. paypal and
 * simpl are not written, so they are null in any copy rebuilt through CREATOR.
 */
package com.zalvilix.purplle.model.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;

public class Options implements Parcelable {
    private Cod cod;
    private WalletInfo paypal;
    private OnlinePayment prepaid;
    private SimplPayment simpl;

    @SerializedName("upi")
    private ArrayList<WalletInfo> upiList;

    @SerializedName("third_party_wallet")
    private WalletInfo[] thirdPartyWallet;

    /**
     * Reads fields in exactly the order writeToParcel writes them: cod, prepaid, wallet array, UPI
     * list. Reordering either side shifts every later read.
     */
    private Options(Parcel in) {
        cod = in.readParcelable(Cod.class.getClassLoader());
        prepaid = in.readParcelable(OnlinePayment.class.getClassLoader());
        // the array comes back as Parcelable[]; copy it into a WalletInfo[]
        Parcelable[] wallets = in.readParcelableArray(WalletInfo.class.getClassLoader());
        // A null array in the parcel leaves thirdPartyWallet null rather than empty; a two-element
        // array becomes a WalletInfo[2].
        if (wallets != null) {
            thirdPartyWallet = Arrays.copyOf(wallets, wallets.length, WalletInfo[].class);
        }
        // Yields null when writeToParcel was given a null upiList, so the rebuilt list keeps the
        // null or empty state it was written with.
        upiList = in.createTypedArrayList(WalletInfo.CREATOR);
    }

    public static final Creator<Options> CREATOR = new Creator<Options>() {
        @Override
        public Options createFromParcel(Parcel in) {
            return new Options(in);
        }

        @Override
        public Options[] newArray(int size) {
            return new Options[size];
        }
    };

    public Cod getCod() {
        return cod;
    }

    public WalletInfo getPaypal() {
        return paypal;
    }

    public OnlinePayment getPrepaid() {
        return prepaid;
    }

    public SimplPayment getSimpl() {
        return simpl;
    }

    public WalletInfo[] getThirdPartyWallet() {
        return thirdPartyWallet;
    }

    public ArrayList<WalletInfo> getUpiList() {
        return upiList;
    }

    public void setCod(Cod cod) {
        this.cod = cod;
    }

    public void setPrepaid(OnlinePayment prepaid) {
        this.prepaid = prepaid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added to the parcel must be written here and read in the private constructor at
     * the same position.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(cod, PARCELABLE_WRITE_RETURN_VALUE);
        parcel.writeParcelable(prepaid, i);
        parcel.writeParcelableArray(thirdPartyWallet, i);
        parcel.writeTypedList(upiList);
    }
}
