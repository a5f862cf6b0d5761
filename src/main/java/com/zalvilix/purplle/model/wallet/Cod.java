/*
 * Describes the cash-on-delivery payment option: Gson fills it from JSON and it moves between
 * Android components as a Parcelable. writeToParcel and the private constructor, reached through
 * CREATOR, move nine fields in one matching order. codMessage, popupMessage, type and subtotal are
 * not written, so they come back null or zero after a parcel round trip. subtotal is the only
 * field with a setter.
 */
package com.zalvilix.purplle.model.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Cod implements Parcelable {


    @SerializedName("cod_message")
    private String codMessage;

    @SerializedName("popup_message")
    private String popupMessage;

    @SerializedName("is_available")
    private String isAvailable;

    /**
     * Read from the JSON key deliverycharges and carried as the last int in the parcel.
     */
    @SerializedName("deliverycharges")
    private int deliveryCharges;

    private String name;

    private int isActive;

    /**
     * Set to 1 for objects built by a constructor; the parcel constructor then overwrites it with
     * the value read back.
     */
    @SerializedName("is_applicable")
    private int isApplicable = 1;

    private String value;

    private String image;

    private String message;

    private String type;

    private String offer;

    private int subtotal;

	public int getDeliveryCharges() {
        return deliveryCharges;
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

    /**
     * Returns the int flag itself despite the is-prefix, so callers compare it with a number
     * rather than use it as a boolean.
     */
    public int isActive() {
        return isActive;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.isAvailable);
        dest.writeString(this.name);
        dest.writeInt(this.isActive);
        dest.writeString(this.value);
        dest.writeString(this.image);
        dest.writeString(this.message);
        dest.writeString(this.offer);
        // isApplicable and deliveryCharges close the sequence, so the constructor must read them
        // as the last two ints in the same order.
        dest.writeInt(this.isApplicable);
        dest.writeInt(this.deliveryCharges);

    }

    private Cod(Parcel in) {
        this.isAvailable = in.readString();
        this.name = in.readString();
        this.isActive = in.readInt();
        this.value = in.readString();
        this.image = in.readString();
        this.message = in.readString();
        this.offer = in.readString();
        this.isApplicable = in.readInt();
        this.deliveryCharges = in.readInt();
    }

    public static final Creator<Cod> CREATOR = new Creator<Cod>() {
        @Override
        public Cod createFromParcel(Parcel in) {
            return new Cod(in);
        }

        @Override
        public Cod[] newArray(int size) {
            return new Cod[size];
        }
    };

    public int getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(int subtotal) {
        this.subtotal = subtotal;
    }

    public int getIsApplicable() {
        return isApplicable;
    }

    public String getPopupMessage() {
        return popupMessage;
    }

    public String getCodMessage() {
        return codMessage;
    }
}
