/*
 * Describes one payment choice for display and carries it between Android components through a
 * Parcel. Callers build an option with the empty constructor and setters, or get a copy back
 * through CREATOR, which calls the Parcel constructor. That constructor must read fields in
 * exactly the order writeToParcel writes them, and the two methods must change together. The two
 * booleans travel as single bytes, and alertMessage is neither written nor read.
 */
package com.zalvilix.purplle.bean.model.paymentoptions;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalvilix.purpllesalon.model.AlertMessage;

public class PaymentOption implements Parcelable {

    /**
     * Android looks up this static CREATOR field by name to rebuild options from a Parcel;
     * newArray sizes the arrays used when a whole list is read back.
     */
    public static final Creator<PaymentOption> CREATOR = new Creator<PaymentOption>() {
        @Override
        public PaymentOption createFromParcel(Parcel in) {
            return new PaymentOption(in);
        }

        @Override
        public PaymentOption[] newArray(int size) {
            return new PaymentOption[size];
        }
    };
    private String title;
    private String secondaryText;
    private String alertText;
    private int payableAmount;
    private int viewType;
    private boolean isSelected;
    private boolean hideOtherOptions;
    private String paymentType;
    /**
     * Kept as an int and copied through the Parcel unchanged; no value is interpreted in this
     * class.
     */
    private int isApplicable;
    private String cardToken;
    /**
     * Not parceled, so any copy rebuilt through CREATOR has this set to null.
     */
    private AlertMessage alertMessage;

    public PaymentOption() {
    }

    /**
     * Reads ten values in the write order: three strings, two ints, two flag bytes, paymentType,
     * isApplicable, cardToken. Dropping or swapping one read shifts every later value onto the
     * wrong field.
     */
    protected PaymentOption(Parcel in) {
        title = in.readString();
        secondaryText = in.readString();
        alertText = in.readString();
        payableAmount = in.readInt();
        viewType = in.readInt();
        // Any nonzero byte reads as true; writeToParcel only ever emits 1 or 0.
        isSelected = in.readByte() != 0;
        hideOtherOptions = in.readByte() != 0;
        paymentType = in.readString();
        isApplicable = in.readInt();
        cardToken = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the parceled values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(secondaryText);
        dest.writeString(alertText);
        dest.writeInt(payableAmount);
        dest.writeInt(viewType);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (hideOtherOptions ? 1 : 0));
        dest.writeString(paymentType);
        dest.writeInt(isApplicable);
        dest.writeString(cardToken);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }

    public int getPayableAmount() {
        return payableAmount;
    }

    public void setPayableAmount(int payableAmount) {
        this.payableAmount = payableAmount;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getAlertText() {
        return alertText;
    }

    public void setAlertText(String alertText) {
        this.alertText = alertText;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isHideOtherOptions() {
        return hideOtherOptions;
    }

    public void setHideOtherOptions(boolean hideOtherOptions) {
        this.hideOtherOptions = hideOtherOptions;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public int getIsApplicable() {
        return isApplicable;
    }

    public void setIsApplicable(int isApplicable) {
        this.isApplicable = isApplicable;
    }

    public String getCardToken() {
        return cardToken;
    }

    public void setCardToken(String cardToken) {
        this.cardToken = cardToken;
    }

    public AlertMessage getAlertMessage() {
        return alertMessage;
    }

    public void setAlertMessage(AlertMessage alertMessage) {
        this.alertMessage = alertMessage;
    }
}
