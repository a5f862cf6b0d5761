/*
 * Holds image URL variants parsed by Gson and lets them travel between Android components as a
 * Parcelable. Gson fills all five fields from JSON keys, and the setters can change any of them
 * afterwards. The parcel path carries only primary, thumb and small, so an Images rebuilt from a
 * Parcel has null mobile and transparent URLs.
 */
package com.zalvilix.purplle.model.Item;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Images implements Parcelable {

    @SerializedName("mobile_image_url")
    private String mobileImage;

    @SerializedName("primary_image_url")
    private String primaryImage;

    @SerializedName("small_image_url")
    private String smallImage;

    @SerializedName("thumb_image_url")
    private String thumbImage;

    @SerializedName("transparent_image_url")
    private String transparentImage;

    /**
     * No-arg constructor used when building an instance through the setters or by Gson.
     */
    public Images() {
    }

    /**
     * Reads strings in the exact order writeToParcel writes them (primary, thumb, small); changing
     * one order without the other swaps URLs between fields.
     */
    protected Images(Parcel in) {
        primaryImage = in.readString();
        thumbImage = in.readString();
        smallImage = in.readString();
    }

    /**
     * Required by the Parcelable contract so Android can recreate single instances and arrays from
     * a Parcel.
     */
    public static final Creator<Images> CREATOR = new Creator<Images>() {
        @Override
        public Images createFromParcel(Parcel in) {
            return new Images(in);
        }

        @Override
        public Images[] newArray(int size) {
            return new Images[size];
        }
    };

    public String getMobileImage() {
        return mobileImage;
    }

    public String getPrimaryImage() {
        return primaryImage;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public String getTransparentImage() {
        return transparentImage;
    }

    public void setMobileImage(String mobileImage) {
        this.mobileImage = mobileImage;
    }

    public void setPrimaryImage(String primaryImage) {
        this.primaryImage = primaryImage;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public void setTransparentImage(String transparentImage) {
        this.transparentImage = transparentImage;
    }

    @Override
    public int describeContents() {
        // 0 because nothing special such as a file descriptor is written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(primaryImage);
        dest.writeString(thumbImage);
        dest.writeString(smallImage);
    }
}
