/*
 * Price and stock data for a product, filled from JSON by Gson and passed between Android
 * components as a Parcelable. The Parcel constructor reads six ints in exactly the order
 * writeToParcel writes them: stockStatus, discount, mrp, minOrderQuantity, ourPrice,
 * maxOrderQuantity. Changing the order in one method, or adding a field to only one of them,
 * shifts every later value.
 */
package com.zalvilix.purplle.model.arrowButtonFeatureListing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Availability implements Parcelable {

    @SerializedName("discount")
    private int discount;

    @SerializedName("mrp")
    private int mrp;

    @SerializedName("ourPrice")
    private int ourPrice;

    @SerializedName("stockStatus")
    private int stockStatus;

    @SerializedName("minOrderQuantity")
    private int minOrderQuantity;

    @SerializedName("maxOrderQuantity")
    private int maxOrderQuantity;

    /**
     * Must mirror writeToParcel slot for slot; if discount and mrp were swapped here only, a
     * product written with discount 10 and mrp 500 would come back with discount 500.
     */
    public Availability(Parcel in) {
        stockStatus = in.readInt();
        discount = in.readInt();
        mrp = in.readInt();
        minOrderQuantity = in.readInt();
        ourPrice = in.readInt();
        maxOrderQuantity = in.readInt();
    }

    /**
     * Parcelable requires this static CREATOR, which Android uses to rebuild single instances and
     * arrays from a Parcel.
     */
    public static final Creator<Availability> CREATOR = new Creator<Availability>() {
        @Override
        public Availability createFromParcel(Parcel in) {
            return new Availability(in);
        }

        @Override
        public Availability[] newArray(int size) {
            return new Availability[size];
        }
    };

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getMrp() {
        return mrp;
    }

    public void setMrp(int mrp) {
        this.mrp = mrp;
    }

    public int getMinOrderQuantity() {
        return minOrderQuantity;
    }

    public void setMinOrderQuantity(int minOrderQuantity) {
        this.minOrderQuantity = minOrderQuantity;
    }


    public int getOurPrice() {
        return ourPrice;
    }

    public void setOurPrice(int ourPrice) {
        this.ourPrice = ourPrice;
    }

    public int getStockStatus() {
        return stockStatus;
    }

    public void setStockStatus(int stockStatus) {
        this.stockStatus = stockStatus;
    }

    /**
     * No-argument constructor for Gson and for building an instance in code; every int field then
     * starts at 0.
     */
    public Availability() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(stockStatus);
        dest.writeInt(discount);
        dest.writeInt(mrp);
        dest.writeInt(minOrderQuantity);
        dest.writeInt(ourPrice);
        dest.writeInt(maxOrderQuantity);
    }
}
