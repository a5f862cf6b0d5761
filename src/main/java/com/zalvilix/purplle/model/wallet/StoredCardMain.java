/*
 * Wraps a list of saved cards together with merchant and customer ids and a payment type read from
 * "payment_type". Its parcel holds merchant_id, customer_id and then the cards as a typed list,
 * each one written by StoredCard.writeToParcel. paymentType is not written and is null after
 * unparcelling.
 */
package com.zalvilix.purplle.model.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StoredCardMain implements Parcelable {
    private String merchant_id;
    private String customer_id;
    private ArrayList<StoredCard> cards;

    @SerializedName("payment_type")
    private String paymentType;

    private StoredCardMain(Parcel in) {
        merchant_id = in.readString();
        customer_id = in.readString();
        // Rebuilds each card through StoredCard.CREATOR. The list comes back null if the written
        // list was null and empty if it was empty.
        cards = in.createTypedArrayList(StoredCard.CREATOR);
    }

    public static final Creator<StoredCardMain> CREATOR = new Creator<StoredCardMain>() {
        @Override
        public StoredCardMain createFromParcel(Parcel in) {
            return new StoredCardMain(in);
        }

        @Override
        public StoredCardMain[] newArray(int size) {
            return new StoredCardMain[size];
        }
    };

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    /**
     * Returns the field itself, not a copy, so flag changes made on these cards show in this
     * object.
     */
    public ArrayList<StoredCard> getCard() {
        return cards;
    }

    public String getPaymentType() {
        return paymentType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(merchant_id);
        parcel.writeString(customer_id);
        parcel.writeTypedList(cards);
    }
}
