/*
 * Holds one wallet or payment option that Gson fills from JSON, using each @SerializedName key or
 * else the field name, and lets it travel between Android components as a Parcelable. The screen
 * sets the selection, direct-pay, last-item, UPI and number values through setters after parsing.
 * writeToParcel and the private Parcel constructor must write and read the same fields in the same
 * order with the same types. Only the fields written in writeToParcel survive a round trip through
 * a Parcel; the rest come back as null, 0 or false.
 */
package com.zalvilix.purplle.model.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class WalletInfo implements Parcelable {
    @SerializedName("payment_method_type")
    private String paymentMethodType;
    @SerializedName("payment_type")
    private String paymentType;
    private String name;
    private String value;
    private String image;
    @SerializedName("placeholder")
    private String placeHolder;
    private String message;
    private String offer;
    @SerializedName("is_applicable")
    private int isApplicable;
    @SerializedName("popup_message")
    private String popupMessage;
    /**
     * These three flags have no serialized key and are not written to the parcel, so a copy
     * rebuilt from a Parcel always has them false.
     */
    private boolean isSelected;
    private boolean isDirectPayable;
    private boolean isLast;
    private String upi;
    private String number;
    @SerializedName("type")
    private String type;
    @SerializedName("short_offer_text")
    private String shortOfferText;
    @SerializedName("long_offer_text")
    private String longOfferText;
    @SerializedName("is_offer")
    private int isOffer;
    @SerializedName("options")
    private String options;
    @SerializedName("is_full_upi_id")
    private int isFullUpiId;
    @SerializedName("upi_list")
    private List<String> tezList = null;
    @SerializedName("is_available")
    private String isAvailable;

    public String getIsAvailable() {
        return isAvailable;
    }

    public List<String> getTezList() {
        return tezList;
    }

    public String getIsDirectDebit() {
        return isDirectDebit;
    }

    @SerializedName("is_direct_debit")
    private String isDirectDebit;

    @SerializedName("is_linked")
    private int isWalletLinked;

    public String getToken() {
        return token;
    }

    @SerializedName("amount")
    private double walletAmount;

    @SerializedName("wallet_id")
    private String walletId;

    @SerializedName("wallet_token")
    private String token;

    public String getWalletId() {
        return walletId;
    }

    public double getRequiredAmount() {
        return requiredAmount;
    }

    @SerializedName("required_amount")
    private double requiredAmount;

    public String getImage() {
        return image;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getValue() {
        return value;
    }

    public double getWalletAmount() {
        return walletAmount;
    }

    public int getIsApplicable() {
        return isApplicable;
    }

    public String getOffer() {
        return offer;
    }

    public String getLongOfferText() {
        return longOfferText;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getPaymentMethodType() {
        return paymentMethodType;
    }

    public String getPopUpMsg() {
        return popupMessage;
    }

    public String getPlaceHolder() { return placeHolder; }

    public String getType() {
        return type;
    }

    public String getOptions() {
        return options;
    }

    public String getShortOfferText() {
        return shortOfferText;
    }

    public boolean isDirectPayable() {
        return isDirectPayable;
    }

    public boolean isLast() {
        return isLast;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDirectPayable(boolean directPayable) {
        isDirectPayable = directPayable;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setUpi(String upi) {
        this.upi = upi;
    }

    public String getUpi() {
        return upi;
    }

    public int getIsWalletLinked() {
        return isWalletLinked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(isAvailable);
        dest.writeString(name);
        dest.writeString(value);
        dest.writeString(image);
        dest.writeString(message);
        dest.writeString(offer);
        dest.writeInt(isApplicable);
        dest.writeString(popupMessage);
        dest.writeString(number);
        dest.writeString(type);
        dest.writeString(shortOfferText);
        dest.writeString(longOfferText);
        dest.writeInt(isOffer);
        dest.writeString(options);
        dest.writeInt(isFullUpiId);
        // A null list is written as a null marker, which createStringArrayList reads back as null,
        // so an absent list stays absent after unparceling.
        dest.writeStringList(tezList);
        dest.writeString(isDirectDebit);
        dest.writeInt(isWalletLinked);
        dest.writeDouble(walletAmount);
        dest.writeString(walletId);
        dest.writeDouble(requiredAmount);
        dest.writeString(token);
    }

    /**
     * Android looks for a public static field named CREATOR to rebuild the object, so its name and
     * modifiers must stay as they are.
     */
    public static final Creator<WalletInfo> CREATOR = new Creator<WalletInfo>() {
        @Override
        public WalletInfo createFromParcel(Parcel in) {
            return new WalletInfo(in);
        }

        @Override
        public WalletInfo[] newArray(int size) {
            return new WalletInfo[size];
        }
    };

    /**
     * Private so that the only way to build an instance from a Parcel is CREATOR; it reads the
     * values in the exact order writeToParcel wrote them.
     */
    private WalletInfo(Parcel in) {
        this.isAvailable = in.readString();
        this.name = in.readString();
        this.value = in.readString();
        this.image = in.readString();
        this.message = in.readString();
        this.offer = in.readString();
        this.isApplicable = in.readInt();
        this.popupMessage = in.readString();
        this.number = in.readString();
        this.type = in.readString();
        this.shortOfferText = in.readString();
        this.longOfferText = in.readString();
        this.isOffer = in.readInt();
        this.options = in.readString();
        this.isFullUpiId = in.readInt();
        // Builds a new ArrayList rather than sharing the sender's list.
        this.tezList = in.createStringArrayList();
        this.isDirectDebit = in.readString();
        this.isWalletLinked = in.readInt();
        this.walletAmount = in.readDouble();
        this.walletId = in.readString();
        this.requiredAmount = in.readDouble();
        this.token = in.readString();
    }
}
