/*
 * Describes one payment method, parsed by Gson and passed as a Parcelable. It holds availability,
 * name, an int active flag, display texts, type and payment type, with nested BankOptions under
 * "options". The private Parcel constructor and writeToParcel use one order: isAvailable, name,
 * isActive, value, image, message, offer, type, paymentType, then bankOptions. That order differs
 * from the declaration order but must match on both sides.
 */
package com.zalvilix.purplle.bean.model.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OnlinePayment implements Parcelable {

    @Expose
    @SerializedName(value = "is_available")
    private String isAvailable;

    private String name;

    /**
     * An int rather than a boolean; getIsActive and isActive() both return it.
     */
    private int isActive;

    private String value;

    private String image;

    private String message;

    private String offer;

    private String type;

    @Expose
    @SerializedName(value = "options")
    private BankOptions bankOptions;

    @SerializedName(value = "payment_type")
    private String paymentType;

    private OnlinePayment(Parcel in) {
        isAvailable = in.readString();
        name = in.readString();
        isActive = in.readInt();
        value = in.readString();
        image = in.readString();
        message = in.readString();
        offer = in.readString();
        type = in.readString();
        paymentType = in.readString();
        // readParcelable needs BankOptions' class loader to find its CREATOR. A null written by
        // writeParcelable comes back as null.
        bankOptions = in.readParcelable(BankOptions.class.getClassLoader());
    }

    public int getIsActive() {
        return isActive;
    }

    public String getType() {
        return type;
    }

    public String getIsAvailable() {
        return isAvailable;
    }

    public String getName() {
        return name;
    }

    public int isActive() {
        return isActive;
    }

    public String getValue() {
        return value;
    }

    public String getImage() {
        return image;
    }

    public String getMessage() {
        return message;
    }

    public String getOffer() {
        return offer;
    }

    public BankOptions getBankOptions() {
        return bankOptions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(isAvailable);
        dest.writeString(name);
        dest.writeInt(isActive);
        dest.writeString(value);
        dest.writeString(image);
        dest.writeString(message);
        dest.writeString(offer);
        dest.writeString(type);
        dest.writeString(paymentType);
        // Last in both methods, after paymentType, to match the constructor. flags are passed on
        // to the nested write.
        dest.writeParcelable(bankOptions, flags);
    }

    /**
     * Android reads this static field to rebuild OnlinePayment from a Parcel. newArray only
     * allocates an empty array.
     */
    public static final Creator<OnlinePayment> CREATOR = new Creator<OnlinePayment>() {
        public OnlinePayment createFromParcel(Parcel in) {
            return new OnlinePayment(in);
        }

        public OnlinePayment[] newArray(int size) {
            return new OnlinePayment[size];
        }
    };

    public String getPaymentType() {
        return paymentType;
    }
}
