/*
 * One bank entry read from JSON by Gson and sent between components as a Parcelable. It holds an
 * int id, a name, a code, an active flag, an image, an applicability flag and a popup message, all
 * exposed through getters only.
 */
package com.zalvilix.purplle.bean.model.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopBanks implements Parcelable {
    private int id;
    private String name;
    private String code;
    /**
     * The JSON key active fills isActive and img fills image, so these field names differ from the
     * payload keys.
     */
    @SerializedName("active")
    @Expose
    private int isActive;
    @SerializedName("img")
    @Expose
    private String image;
    @SerializedName("is_applicable")
    @Expose
    private int isApplicable;

    @SerializedName("popup_message")
    @Expose
    private String popupMessage;

    /**
     * Reads an int, two strings, an int, a string, an int and a string, mirroring writeToParcel.
     * Reading an int where a string was written would misread everything after it, so the two
     * sequences must change together.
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

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public int getIsActive() {
        return isActive;
    }

    public String getImage() {
        return image;
    }

    public int getIsApplicable() {
        return isApplicable;
    }

    public String getPopupMessage() {
        return popupMessage;
    }

    /**
     * Returning 0 means the parcel carries no file descriptors.
     */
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

    public static final Parcelable.Creator<TopBanks> CREATOR = new Parcelable.Creator<TopBanks>() {

        @Override
        public TopBanks createFromParcel(Parcel parcel) {
            return new TopBanks(parcel);
        }

        @Override
        public TopBanks[] newArray(int size) {
            return new TopBanks[size];
        }
    };
}
