/*
 * A payment alert with a type string and a nested PaymentAlertDetails from the detail key. It also
 * has an int viewType that has a setter, so it can be changed after parsing. writeToParcel writes
 * type, viewType, then the details object, and the Parcel constructor reads them back in that
 * order. CREATOR rebuilds instances through that constructor.
 */
package com.zalvilix.purplle.model.paymentoptions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PaymentAlerts implements Parcelable {

    private String type;

    @SerializedName("detail")
    private PaymentAlertDetails paymentAlertDetails;

    private int viewType;

    public PaymentAlerts(Parcel parcel) {
        this.type = parcel.readString();
        this.viewType = parcel.readInt();
        // Passes the PaymentAlertDetails class loader so its CREATOR can be found; a details
        // object written as null comes back as null.
        this.paymentAlertDetails = parcel.readParcelable(PaymentAlertDetails.class.getClassLoader());
    }

    public PaymentAlertDetails getPaymentAlertDetails() {
        return paymentAlertDetails;
    }

    public String getType() {
        return type;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(type);
        parcel.writeInt(viewType);
        // Hands the flags on to the nested object's own writeToParcel.
        parcel.writeParcelable(paymentAlertDetails, i);
    }

    public static final Parcelable.Creator<PaymentAlerts> CREATOR = new Parcelable.Creator<PaymentAlerts>() {
        @Override
        public PaymentAlerts createFromParcel(Parcel in) {
            return new PaymentAlerts(in);
        }

        @Override
        public PaymentAlerts[] newArray(int size) {
            return new PaymentAlerts[size];
        }
    };
}
