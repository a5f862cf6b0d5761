/*
 * Holds a venue photo's two URLs as read by Gson, and can be passed between screens as a
 * Parcelable. writeToParcel and CREATOR must keep the same order, small then large; changing one
 * without the other would swap the two sizes on arrival.
 */
package com.zalvilix.purpllesalon.model.VenueDetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** A venue photo in its small (thumbnail) and large sizes. */
public class Image implements Parcelable {
    @SerializedName("small")
    private String small;
    @SerializedName("large")
    private String large;

    public String getSmall() {
        return small;
    }

    public String getLarge() {
        return large;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Null strings are allowed and come back as null from readString.
        parcel.writeString(small);
        parcel.writeString(large);
    }

    /**
     * Builds through the default constructor and sets the private fields directly, which is
     * possible because the creator is nested inside Image.
     */
    public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel parcel) {
            Image image = new Image();
            image.small = parcel.readString();
            image.large = parcel.readString();
            return image;
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
