/*
 * Holds one saved card as Gson reads it, with token, fingerprint, reference, number, issuer,
 * brand, type, expiry and names. It also carries UI flags (checked, last, edit text, expired,
 * selected) that code changes through setters. The card moves between components as a Parcelable,
 * and writeToParcel and the Parcel constructor share one field order that the class Javadoc spells
 * out.
 */
package com.zalvilix.purplle.model.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Parcelable saved card. Parcel layout: 12 strings, then the isChecked, isEditText, expired and
 * isSelected bytes, then isApplicable and popupMessage.
 */
public class StoredCard implements Parcelable {

    private String card_token;
    private String card_fingerprint;
    private String card_reference;
    private String card_number;
    private String card_isin;
    /**
     * Expiry year and month are kept as strings; no parsing or date check happens in this class.
     */
    private String card_exp_year;
    private String card_exp_month;
    private String card_type;
    private String card_issuer;
    private String card_brand;
    private String nickname;
    private String name_on_card;

    @SerializedName("popup_message")
    private String popupMessage;

    /**
     * Int flag from "is_applicable"; it is 0 when the key is missing.
     */
    @SerializedName("is_applicable")
    private int isApplicable;

    /**
     * UI state held on the model itself, so a card object shared between screens shares its
     * checked, selected and edit state.
     */
    private boolean isChecked;
    /**
     * Not parcelled, so isLast is false after unparcelling.
     */
    private boolean isLast;
    private boolean isEditText;
    private boolean expired;
    private boolean isSelected;

    /**
     * Public, unlike the other Parcel constructors in this package, so code can rebuild a card
     * from a Parcel without going through CREATOR.
     */
    public StoredCard(Parcel in) {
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
        // Each flag was written as byte 1 or 0, and any non-zero byte reads as true. For example,
        // byte 1 gives isChecked true and byte 0 gives false.
        isChecked = in.readByte() != 0;
        isEditText = in.readByte() != 0;
        expired = in.readByte() != 0;
        isSelected = in.readByte() != 0;
        // isApplicable and popupMessage come after the four flag bytes, matching the write side;
        // reading them earlier would take flag bytes as part of the int.
        isApplicable = in.readInt();
        popupMessage = in.readString();
    }

    public static final Creator<StoredCard> CREATOR = new Creator<StoredCard>() {
        @Override
        public StoredCard createFromParcel(Parcel in) {
            return new StoredCard(in);
        }

        @Override
        public StoredCard[] newArray(int size) {
            return new StoredCard[size];
        }
    };

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getIsApplicable() {
        return isApplicable;
    }

    public String getPopupMessage() {
        return popupMessage;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public boolean isEditText() {
        return isEditText;
    }

    public void setIsEditText(boolean editText) {
        isEditText = editText;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean checked) {
        isChecked = checked;
    }

    public String getCardBrand() {
        return card_brand;
    }

    public void setCardBrand(String cardBrand) {
        this.card_brand = cardBrand;
    }

    public String getCardExpMonth() {
        return card_exp_month;
    }

    public void setCardExpMonth(String cardExpMonth) {
        this.card_exp_month = cardExpMonth;
    }

    public String getCardExpYear() {
        return card_exp_year;
    }

    public void setCardExpYear(String cardExpYear) {
        this.card_exp_year = cardExpYear;
    }

    public String getCardFingerprint() {
        return card_fingerprint;
    }

    public void setCardFingerprint(String cardFingerprint) {
        this.card_fingerprint = cardFingerprint;
    }

    public String getCardIsin() {
        return card_isin;
    }

    public void setCardIsin(String cardIsin) {
        this.card_isin = cardIsin;
    }

    public String getCardIssuer() {
        return card_issuer;
    }

    public void setCardIssuer(String cardIssuer) {
        this.card_issuer = cardIssuer;
    }

    public String getCardNumber() {
        return card_number;
    }

    public void setCardNumber(String cardNumber) {
        this.card_number = cardNumber;
    }

    public String getCardReference() {
        return card_reference;
    }

    public void setCardReference(String cardReference) {
        this.card_reference = cardReference;
    }

    public String getCardToken() {
        return card_token;
    }

    public void setCardToken(String cardToken) {
        this.card_token = cardToken;
    }

    public String getCardType() {
        return card_type;
    }

    public void setCardType(String cardType) {
        this.card_type = cardType;
    }

    public String getNameOnCard() {
        return name_on_card;
    }

    public void setNameOnCard(String nameOnCard) {
        this.name_on_card = nameOnCard;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any new field must be written here and read in the constructor at the same position, or
     * every later read shifts.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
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
        // Booleans go out as single bytes in the order checked, edit text, expired, selected. An
        // expired, unselected card writes 1 then 0 as the third and fourth bytes.
        parcel.writeByte((byte) (isChecked ? 1 : 0));
        parcel.writeByte((byte) (isEditText ? 1 : 0));
        parcel.writeByte((byte) (expired ? 1 : 0));
        parcel.writeByte((byte) (isSelected ? 1 : 0));
        parcel.writeInt(isApplicable);
        parcel.writeString(popupMessage);
    }
}
