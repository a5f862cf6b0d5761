/*
 * Carries the bank and card options of a payment method; Gson fills it from JSON and it is passed
 * between Android components as a Parcelable. writeToParcel flattens the three lists with
 * writeTypedList. The private constructor, reached only through CREATOR, rebuilds them with
 * createTypedArrayList using the TopBanks and CardRange creators.
 */
package com.zalvilix.purplle.model.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Parcel order is topBanks, banks, cardRange, isApplicableOnCard, popupMessage; the private constructor must
 * read in exactly that order.
 */
public class BankOptions implements Parcelable{

	@SerializedName("top_banks")
	private ArrayList<TopBanks> topBanks;

	private ArrayList<TopBanks> banks;
	
	@SerializedName("cards_range")
	private ArrayList<CardRange> cardRange;

	@SerializedName("popup_message")
	private String popupMessage;

	@SerializedName("is_applicable_on_card")
	private int isApplicableOnCard;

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

	public ArrayList<TopBanks> getTopBanks() {
		return topBanks;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeTypedList records a null list as a marker, so a missing list reads back as null
		// rather than as an empty list.
		dest.writeTypedList(topBanks);
		dest.writeTypedList(banks);
		dest.writeTypedList(cardRange);
		dest.writeInt(isApplicableOnCard);
		dest.writeString(popupMessage);

	}

	private BankOptions(Parcel in) {
		this.topBanks = in.createTypedArrayList(TopBanks.CREATOR);
		this.banks = in.createTypedArrayList(TopBanks.CREATOR);
		this.cardRange = in.createTypedArrayList(CardRange.CREATOR);
		this.isApplicableOnCard = in.readInt();
		this.popupMessage = in.readString();
	}

	public static final Creator<BankOptions> CREATOR = new Creator<BankOptions>() {
		@Override
		public BankOptions createFromParcel(Parcel in) {
			return new BankOptions(in);
		}

		@Override
		public BankOptions[] newArray(int size) {
			return new BankOptions[size];
		}
	};
}
