/*
 * Holds five image URL strings mapped from JSON keys by Gson and carries them between Android
 * components as a Parcelable. A Parcel stores values without names, so writeToParcel and the
 * Parcel constructor must handle the fields in one shared order. CREATOR sends unparcelling to
 * that constructor.
 */
package com.zalvilix.purplle.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DataImage implements Parcelable {

    @SerializedName("mobile_image_url")
    private String mobileImageUrl;
    @SerializedName("primary_image_url")
    private String primaryImageUrl;
    @SerializedName("small_image_url")
    private String smallImageUrl;
    /**
     * creatorThumb has no getter or setter, yet it is still written to and read from the Parcel.
     */
    @SerializedName("creator_thumb")
    private String creatorThumb;
    @SerializedName("thumb_image_url")
    private String thumbImageUrl;

    public static final Parcelable.Creator<DataImage> CREATOR = new Parcelable.Creator<DataImage>() {
        @Override
        public DataImage createFromParcel(Parcel source) {
            return new DataImage(source);
        }

        @Override
        public DataImage[] newArray(int size) {
            return new DataImage[size];
        }
    };

    /**
     * 
     * @return
     *     The mobileImageUrl
     */
    public String getMobileImageUrl() {
        return mobileImageUrl;
    }

    /**
     * 
     * @param mobileImageUrl
     *     The mobile_image_url
     */
    public void setMobileImageUrl(String mobileImageUrl) {
        this.mobileImageUrl = mobileImageUrl;
    }

    public String getPrimaryImageUrl() {
        return primaryImageUrl;
    }

    public void setPrimaryImageUrl(String primaryImageUrl) {
        this.primaryImageUrl = primaryImageUrl;
    }

    public String getSmallImageUrl() {
        return smallImageUrl;
    }

    public String getThumbImageUrl() {
        return thumbImageUrl;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is mobile, primary, small, creatorThumb, thumb; a new field must go at the same
        // position here and in the Parcel constructor.
        dest.writeString(this.mobileImageUrl);
        dest.writeString(this.primaryImageUrl);
        dest.writeString(this.smallImageUrl);
        dest.writeString(this.creatorThumb);
        dest.writeString(this.thumbImageUrl);
    }

    /**
     * Empty constructor for Gson or plain creation; every URL starts as null.
     */
    public DataImage() {
    }

    /**
     * Reads strings in the exact order writeToParcel wrote them, so each value lands in the field
     * it came from.
     */
    public DataImage(Parcel in) {
        this.mobileImageUrl = in.readString();
        this.primaryImageUrl = in.readString();
        this.smallImageUrl = in.readString();
        this.creatorThumb = in.readString();
        this.thumbImageUrl = in.readString();
    }
}
