/*
 * Holds the bank and card options for a payment method. It is parsed by Gson and passed between
 * Android components as a Parcelable. The private Parcel constructor and writeToParcel handle the
 * same fields in the same order: three typed lists, then an int, then a String. Outside code gets
 * instances only through CREATOR or through reflection, as Gson uses.
 */
package com.zalvilix.purplle.bean.model.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BankOptions implements Parcelable {

    @Expose
    @SerializedName(value = "top_banks")
    private ArrayList<TopBanks> topBanks;
    private ArrayList<TopBanks> banks;
    @Expose
    @SerializedName(value = "cards_range")
    private ArrayList<CardRange> cardRange;
    @Expose
    @SerializedName(value = "is_applicable_on_card")
    private int isApplicableOnCard;
    @Expose
    @SerializedName(value = "popup_message")
    private String popupMessage;

    private BankOptions(Parcel in) {
        // topBanks and banks are both rebuilt with TopBanks.CREATOR. A list written as null by
        // writeTypedList comes back null.
        topBanks = in.createTypedArrayList(TopBanks.CREATOR);
        banks = in.createTypedArrayList(TopBanks.CREATOR);
        cardRange = in.createTypedArrayList(CardRange.CREATOR);
        isApplicableOnCard = in.readInt();
        popupMessage = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the three lists first, then the int, then the popup message. Must stay in step with the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(topBanks);
        dest.writeTypedList(banks);
        dest.writeTypedList(cardRange);
        dest.writeInt(isApplicableOnCard);
        dest.writeString(popupMessage);
    }

    /**
     * Android looks up this static field to rebuild BankOptions from a Parcel. newArray only
     * allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<BankOptions> CREATOR = new Parcelable.Creator<BankOptions>() {
        public BankOptions createFromParcel(Parcel in) {
            return new BankOptions(in);
        }

        public BankOptions[] newArray(int size) {
            return new BankOptions[size];
        }
    };

    public ArrayList<TopBanks> getTopBanks() {
        return topBanks;
    }

    public ArrayList<TopBanks> getBanks() {
        return banks;
    }

    public ArrayList<CardRange> getCardRange() {
        return cardRange;
    }

    public int getIsApplicableOnCard() {
        return isApplicableOnCard;
    }

    public String getPopupMessage() {
        return popupMessage;
    }
}
