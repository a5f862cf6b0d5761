/*
 * Describes one bank in a top-banks list: numeric id, name, code, image from "img", active flag
 * from "active", applicability flag from "is_applicable" and a popup message. It is a read-only
 * Parcelable, and all seven fields cross the parcel.
 */
package com.zalvilix.purplle.model.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TopBanks implements Parcelable {

    /**
     * Rebuilds a bank through the private Parcel constructor, the only constructor declared in the
     * class.
     */
    public static final Creator<TopBanks> CREATOR = new Creator<TopBanks>() {
        @Override
        public TopBanks createFromParcel(Parcel in) {
            return new TopBanks(in);
        }

        @Override
        public TopBanks[] newArray(int size) {
            return new TopBanks[size];
        }
    };

    private int id;
    private String name;
    private String code;

    @SerializedName("active")
    private int isActive;

    @SerializedName("is_applicable")
    private int isApplicable;

    @SerializedName("img")
    private String image;

    @SerializedName("popup_message")
    private String popupMessage;

    /**
     * Mixes readInt and readString in writeToParcel's order. Swapping isActive and image on one
     * side only would read a string's data as an int.
     */
    private TopBanks(Parcel in) {
        id = in.readInt();
        name = in.readString();
        code = in.readString();
        isActive = in.readInt();
        image = in.readString();
        isApplicable = in.readInt();
        popupMessage = in.readString();
    }

    public String getCode() {
        return code;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getIsActive() {
        return isActive;
    }

    public int getIsApplicable() {
        return isApplicable;
    }

    public String getName() {
        return name;
    }

    public String getPopupMessage() {
        return popupMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(name);
        parcel.writeString(code);
        parcel.writeInt(isActive);
        parcel.writeString(image);
        parcel.writeInt(isApplicable);
        parcel.writeString(popupMessage);
    }
}
