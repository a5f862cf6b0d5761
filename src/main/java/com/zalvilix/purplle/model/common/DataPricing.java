/*
 * Holds a product's price strings and two integer discounts, mapped from JSON by Gson and passed
 * between Android components as a Parcelable. A missing JSON key leaves a String field null but an
 * int field at 0. writeToParcel and the Parcel constructor share one field order that differs from
 * the declaration order, and CREATOR routes unparcelling through that constructor.
 */
package com.zalvilix.purplle.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DataPricing implements Parcelable {

    /**
     * discount is a String while totalDiscount and offerDiscount are ints; this field binds to the
     * JSON key "discount" by its own name.
     */
    private String discount;

    @SerializedName("total_discount")
    private int totalDiscount;
    @SerializedName("offer_discount")
    private int offerDiscount;

    @SerializedName("our_price")
    private String ourPrice;

    @SerializedName("offer_price")
    private String offerPrice;

    private String price;

    public static final Parcelable.Creator<DataPricing> CREATOR = new Parcelable.Creator<DataPricing>() {
        @Override
        public DataPricing createFromParcel(Parcel source) {
            return new DataPricing(source);
        }

        @Override
        public DataPricing[] newArray(int size) {
            return new DataPricing[size];
        }
    };

    /**
     * 
     * @return
     *     The discount
     */
    public String getDiscount() {
        return discount;
    }

    /**
     * 
     * @param discount
     *     The discount
     */
    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * 
     * @return
     *     The offerDiscount
     */
    public int getOfferDiscount() {
        // offerDiscount has a getter but no setter, so after creation it changes only through Gson
        // or the Parcel constructor.
        return offerDiscount;
    }

    /**
     * 
     * @return
     *     The offerPrice
     */
    public String getOfferPrice() {
        return offerPrice;
    }

    /**
     * 
     * @param offerPrice
     *     The offer_price
     */
    public void setOfferPrice(String offerPrice) {
        this.offerPrice = offerPrice;
    }

    /**
     * 
     * @return
     *     The ourPrice
     */
    public String getOurPrice() {
        return ourPrice;
    }

    /**
     * 
     * @param ourPrice
     *     The our_price
     */
    public void setOurPrice(String ourPrice) {
        this.ourPrice = ourPrice;
    }

    /**
     * 
     * @return
     *     The price
     */
    public String getPrice() {
        return price;
    }

    /**
     * 
     * @param price
     *     The price
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public int getTotalDiscount() {
        return totalDiscount;
    }

    public void setTotalDiscount(int totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Sequence is price, totalDiscount, ourPrice, offerDiscount, discount, offerPrice,
        // alternating String and int; the Parcel constructor must read the same sequence, because
        // swapping a String write with an int write would make every later read take the wrong
        // type.
        dest.writeString(this.price);
        dest.writeInt(this.totalDiscount);
        dest.writeString(this.ourPrice);
        dest.writeInt(this.offerDiscount);
        dest.writeString(this.discount);
        dest.writeString(this.offerPrice);
    }

    public DataPricing() {
    }

    /**
     * Mirrors writeToParcel step by step, for example the second read is readInt for totalDiscount
     * because the second write was writeInt.
     */
    public DataPricing(Parcel in) {
        this.price = in.readString();
        this.totalDiscount = in.readInt();
        this.ourPrice = in.readString();
        this.offerDiscount = in.readInt();
        this.discount = in.readString();
        this.offerPrice = in.readString();
    }


}
