/*
 * Describes one online payment method parsed by Gson, including its nested BankOptions, and passes
 * it between Android components as a Parcelable. writeToParcel and the private constructor,
 * reached through CREATOR, move all ten fields in one shared order. bankOptions is nested with
 * writeParcelable, so it reuses the parcel layout of BankOptions.
 */
package com.zalvilix.purplle.model.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OnlinePayment implements Parcelable {
    @SerializedName("payment_type")
    private String paymentType;

    @SerializedName("is_available")
    private String isAvailable;

    private String name;

    /**
     * Stored as an int with no getter; it travels through the parcel between name and value, but
     * nothing here exposes it.
     */
    private int isActive;

    private String value;

    private String image;

    private String message;

    private String offer;

    private String type;

    /**
     * The JSON key options fills this nested object. A missing key leaves it null, and
     * writeParcelable and readParcelable carry that null through the parcel.
     */
    @SerializedName("options")
    private BankOptions bankOptions;

    public BankOptions getBankOptions() {
        return bankOptions;
    }

    public String getImage() {
        return image;
    }

    public String getIsAvailable() {
        return isAvailable;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getOffer() {
        return offer;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getPaymentType() {
        return paymentType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nine strings and ints go first, then bankOptions last; the constructor must read the same
     * order and types, or later fields get shifted values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.isAvailable);
        dest.writeString(this.name);
        dest.writeInt(this.isActive);
        dest.writeString(this.value);
        dest.writeString(this.image);
        dest.writeString(this.message);
        dest.writeString(this.offer);
        dest.writeString(this.paymentType);
        dest.writeString(this.type);
        dest.writeParcelable(this.bankOptions, flags);

    }

    private OnlinePayment(Parcel in) {
        this.isAvailable = in.readString();
        this.name = in.readString();
        this.isActive = in.readInt();
        this.value = in.readString();
        this.image = in.readString();
        this.message = in.readString();
        this.offer = in.readString();
        this.paymentType = in.readString();
        this.type = in.readString();
        // The BankOptions class loader lets readParcelable find the class named in the parcel and
        // its CREATOR. The value comes back null if null was written.
        this.bankOptions = in.readParcelable(BankOptions.class.getClassLoader());
    }

    public static final Creator<OnlinePayment> CREATOR = new Creator<OnlinePayment>() {
        @Override
        public OnlinePayment createFromParcel(Parcel in) {
            return new OnlinePayment(in);
        }

        @Override
        public OnlinePayment[] newArray(int size) {
            return new OnlinePayment[size];
        }
    };


}
