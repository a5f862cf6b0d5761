/*
 * One third-party wallet choice, filled by Gson from keys such as is_applicable, is_available,
 * payment_type and popup_message and carried as a Parcelable inside Options. writeToParcel and the
 * private constructor share one sequence that differs from declaration order: isAvailable, name,
 * isActive, value, image, message, offer, isApplicable, popupMessage.
 */
package com.zalvilix.purplle.bean.model.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WalletInfo implements Parcelable {
    @SerializedName("is_applicable")
    private int isApplicable;
    @SerializedName("is_available")
    private String isAvailable;
    @SerializedName("payment_method_type")
    private String paymentMethodType;
    @SerializedName("payment_type")
    private String paymentType;
    private String name;
    private String value;
    private String message;
    private String offer;
    private String image;
    private int isActive;
    @SerializedName("popup_message")
    private String popupMessage;

    /**
     * Position, not name, decides which value lands in which field: the third item must be the int
     * isActive, so reading a string there shifts everything after it.
     */
    private WalletInfo(Parcel in){
        isAvailable = in.readString();
        name = in.readString();
        isActive = in.readInt();
        value = in.readString();
        image = in.readString();
        message = in.readString();
        offer = in.readString();
        isApplicable = in.readInt();
        popupMessage = in.readString();
    }

    public int getIsApplicable() {
        return isApplicable;
    }

    public String getIsAvailable() {
        return isAvailable;
    }

    public String getName() {
        return name;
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

    /**
     * Returns the field bound to popup_message; the method name differs from the getPopupMessage
     * spelling used by the sibling classes.
     */
    public String getPopUpMsg(){
        return popupMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(isAvailable);
        parcel.writeString(name);
        parcel.writeInt(isActive);
        parcel.writeString(value);
        parcel.writeString(image);
        parcel.writeString(message);
        parcel.writeString(offer);
        parcel.writeInt(isApplicable);
        parcel.writeString(popupMessage);
    }

    public String getPaymentMethodType() {
        return paymentMethodType;
    }

    public String getPaymentType() {
        return paymentType;
    }

    /**
     * This CREATOR lets Options rebuild its WalletInfo[] through readParcelableArray.
     */
    public static final Parcelable.Creator<WalletInfo> CREATOR = new Parcelable.Creator<WalletInfo>(){

        @Override
        public WalletInfo createFromParcel(Parcel source) {
            return new WalletInfo(source);
        }

        @Override
        public WalletInfo[] newArray(int size) {
            return new WalletInfo[size];
        }
    };

}
