/*
 * Saved-card record that Gson fills from JSON and that moves between Android components as a
 * Parcelable. Most fields have getter and setter pairs, so a screen can update a card in place,
 * for example toggling isChecked or expired, before passing it on. isApplicable and popupMessage
 * have getters only. The parcel format is the field-by-field sequence in writeToParcel, which the
 * public constructor reads back, and CREATOR wraps that constructor for Android's unparcelling.
 */
package com.zalvilix.purplle.bean.model.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StoredCard implements Parcelable {
    /**
     * With Gson's default naming, these snake_case fields match JSON keys spelled the same way.
     */
    private String card_token;
    private String card_fingerprint;
    private String card_reference;
    private String card_number;
    private String card_isin;
    private String card_exp_year;
    private String card_exp_month;
    private String card_type;
    private String card_issuer;
    private String card_brand;
    private String nickname;
    private String name_on_card;
    /**
     * isChecked, isEditText and expired are booleans that travel through the parcel as single
     * bytes, 1 for true and 0 for false.
     */
    private boolean isChecked;
    private boolean isEditText;
    private boolean expired;
    /**
     * is_applicable arrives as an int flag, not a boolean, and is parcelled as a full int.
     */
    @SerializedName("is_applicable")
    private int isApplicable;

    /**
     * Bound to popup_message; like isApplicable it has no setter, so only JSON or the parcel sets
     * it.
     */
    @SerializedName("popup_message")
    private String popupMessage;

    /**
     * Reads twelve strings, three flag bytes, one int and one string in exactly the order writeToParcel writes
     * them. A mismatch on either side misaligns every value read after it.
     */
    public StoredCard(Parcel in){
        card_token = in.readString();
        card_fingerprint = in.readString();
        card_reference = in.readString();
        card_number = in.readString();
        card_isin = in.readString();
        card_exp_year = in.readString();
        card_exp_month = in.readString();
        card_type = in.readString();
        card_issuer = in.readString();
        card_brand = in.readString();
        nickname = in.readString();
        name_on_card = in.readString();
        // Any nonzero byte reads back as true: a card written with isChecked true stores 1, and 1
        // != 0 gives true again.
        isChecked = in.readByte() != 0;
        isEditText = in.readByte() != 0;
        expired = in.readByte() != 0;
        // The int and then the popup message come last, matching the final writes.
        isApplicable = in.readInt();
        popupMessage = in.readString();
    }

    public String getCardFingerprint() {
        return card_fingerprint;
    }

    public void setCardFingerprint(String card_fingerprint) {
        this.card_fingerprint = card_fingerprint;
    }

    public String getCardReference() {
        return card_reference;
    }

    public void setCardReference(String card_reference) {
        this.card_reference = card_reference;
    }

    public String getCardNumber() {
        return card_number;
    }

    public void setCardNumber(String card_number) {
        this.card_number = card_number;
    }

    public String getCardIsin() {
        return card_isin;
    }

    public void setCardIsin(String card_isin) {
        this.card_isin = card_isin;
    }

    public String getCardExpYear() {
        return card_exp_year;
    }

    public void setCardExpYear(String card_exp_year) {
        this.card_exp_year = card_exp_year;
    }

    public String getCardExpMonth() {
        return card_exp_month;
    }

    public void setCardExpMonth(String card_exp_month) {
        this.card_exp_month = card_exp_month;
    }

    public String getCardType() {
        return card_type;
    }

    public void setCardType(String card_type) {
        this.card_type = card_type;
    }

    public String getCardIssuer() {
        return card_issuer;
    }

    public void setCardIssuer(String card_issuer) {
        this.card_issuer = card_issuer;
    }

    public String getCardBrand() {
        return card_brand;
    }

    public void setCardBrand(String card_brand) {
        this.card_brand = card_brand;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNameOnCard() {
        return name_on_card;
    }

    public void setNameOnCard(String name_on_card) {
        this.name_on_card = name_on_card;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public boolean isEditText() {
        return isEditText;
    }

    public void setIsEditText(boolean isEditText) {
        this.isEditText = isEditText;
    }

    /**
     * expired is a stored flag, not computed from card_exp_year and card_exp_month; it changes
     * only through setExpired, JSON or the parcel.
     */
    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public String getCardToken() {
        return card_token;
    }

    public void setCardToken(String card_token) {
        this.card_token = card_token;
    }

    public int getIsApplicable(){
        return isApplicable;
    }

    public String getPopupMessage() {
        return popupMessage;
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeString accepts null, so any card field left unset by the JSON round-trips as null.
        parcel.writeString(card_token);
        parcel.writeString(card_fingerprint);
        parcel.writeString(card_reference);
        parcel.writeString(card_number);
        parcel.writeString(card_isin);
        parcel.writeString(card_exp_year);
        parcel.writeString(card_exp_month);
        parcel.writeString(card_type);
        parcel.writeString(card_issuer);
        parcel.writeString(card_brand);
        parcel.writeString(nickname);
        parcel.writeString(name_on_card);
        parcel.writeByte((byte) (isChecked ? 1 : 0));
        parcel.writeByte((byte) (isEditText ? 1 : 0));
        parcel.writeByte((byte) (expired ? 1 : 0));
        parcel.writeInt(isApplicable);
        parcel.writeString(popupMessage);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild cards; newArray(3) returns an
     * array of three null slots for it to fill.
     */
    public static final Creator<StoredCard> CREATOR = new Creator<StoredCard>() {

        @Override
        public StoredCard createFromParcel(Parcel parcel) {
            return new StoredCard(parcel);
        }

        @Override
        public StoredCard[] newArray(int size) {
            return new StoredCard[size];
        }
    };
}
