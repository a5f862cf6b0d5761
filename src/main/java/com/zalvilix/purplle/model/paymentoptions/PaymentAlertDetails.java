/*
 * Text details of one payment alert, read by Gson from JSON and passed between Android components
 * as a Parcelable. writeToParcel writes the four strings in a fixed order, and the Parcel
 * constructor reads them back in that same order. CREATOR is the entry point Android uses to
 * rebuild an instance, and it does so by calling that constructor. The getters are read-only, so
 * values come from parsing or from a Parcel.
 */
package com.zalvilix.purplle.model.paymentoptions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PaymentAlertDetails implements Parcelable {

    private String type;

    @SerializedName("primary_message")
    private String primaryMessage;

    @SerializedName("secondary_message")
    private String secondaryMessage;

    private String message;

    /**
     * The read order must match writeToParcel: type, primaryMessage, secondaryMessage, then
     * message. All four are strings, so swapping two reads raises no error and just puts text in
     * the wrong field.
     */
    public PaymentAlertDetails(Parcel parcel) {
        this.type = parcel.readString();
        this.primaryMessage = parcel.readString();
        this.secondaryMessage = parcel.readString();
        this.message = parcel.readString();
    }

    public String getMessage() {
        return message;
    }

    public String getPrimaryMessage() {
        return primaryMessage;
    }

    public String getSecondaryMessage() {
        return secondaryMessage;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        // 0 states that the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(type);
        parcel.writeString(primaryMessage);
        parcel.writeString(secondaryMessage);
        parcel.writeString(message);
    }

    public static final Parcelable.Creator<PaymentAlertDetails> CREATOR = new Parcelable.Creator<PaymentAlertDetails>() {
        @Override
        public PaymentAlertDetails createFromParcel(Parcel in) {
            return new PaymentAlertDetails(in);
        }

        @Override
        public PaymentAlertDetails[] newArray(int size) {
            return new PaymentAlertDetails[size];
        }
    };
}
