/*
 * Cart payment totals parsed by Gson and carried between Android components as a Parcelable. The
 * totals and cod_charges keys fill int fields, and three COD-related values are kept as strings.
 * purplleCreditBalance has no annotation and can be set after parsing. writeToParcel and the
 * Parcel constructor both use the same order: two ints, one double, then three strings.
 */
package com.zalvilix.purplle.model.paymentoptions;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class PaymentDetails implements Parcelable {

    /**
     * Gson reads this key into an int, so the JSON value must be a whole number; for example 499
     * parses, while 499.5 throws during parsing.
     */
    @SerializedName("totals")
    private int cartTotal;
    @SerializedName("cod_charges")
    private int codCharges;
    /**
     * These three values are held as strings, so any arithmetic on them needs the caller to parse
     * them first.
     */
    @SerializedName("cod_charges_without_discount")
    String codChargesWithoutDiscount;
    @SerializedName("cod_remaining_amount")
    String codRemainingAmount;
    @SerializedName("totalWithCODCharge")
    String totalWithCODCharge;
    private double purplleCreditBalance;

    public PaymentDetails(Parcel parcel) {
        this.cartTotal = parcel.readInt();
        this.codCharges = parcel.readInt();
        this.purplleCreditBalance = parcel.readDouble();
        this.codChargesWithoutDiscount = parcel.readString();
        this.codRemainingAmount = parcel.readString();
        this.totalWithCODCharge = parcel.readString();
    }

    /**
     * Widens the int total to a double, for example 499 becomes 499.0, which matches the type of
     * the credit balance.
     */
    public double getCartTotal() {
        return cartTotal;
    }


    public int getCodCharges() {
        return codCharges;
    }

    public double getPurplleCreditBalance() {
        return purplleCreditBalance;
    }

    public void setPurplleCreditBalance(double purplleCreditBalance) {
        this.purplleCreditBalance = purplleCreditBalance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        parcel.writeInt(cartTotal);
        parcel.writeInt(codCharges);
        // The double sits between the ints and the strings; the constructor must read it at this
        // same position, or every later value is misread.
        parcel.writeDouble(purplleCreditBalance);
        parcel.writeString(codChargesWithoutDiscount);
        parcel.writeString(codRemainingAmount);
        parcel.writeString(totalWithCODCharge);
    }

    public static final Parcelable.Creator<PaymentDetails> CREATOR = new Parcelable.Creator<PaymentDetails>() {
        @Override
        public PaymentDetails createFromParcel(Parcel in) {
            return new PaymentDetails(in);
        }

        @Override
        public PaymentDetails[] newArray(int size) {
            return new PaymentDetails[size];
        }
    };


}
