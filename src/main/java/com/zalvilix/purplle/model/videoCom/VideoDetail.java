/*
 * Gson model of a response carrying status, x_id and a nested Details object, also Parcelable so
 * that the status and xId strings can be written into a Parcel and rebuilt from it.
 */
package com.zalvilix.purplle.model.videoCom;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VideoDetail implements Parcelable {
    @SerializedName("status")
    private String status;
    @SerializedName("x_id")
    private String xId;
    @SerializedName("details")
    private Details details;

    /**
     * Reads status, then xId, the same order writeToParcel writes them; swapping either side would
     * put each string in the other field, since a Parcel holds values by position, not by name.
     */
    public VideoDetail(Parcel in) {
        status = in.readString();
        xId = in.readString();
    }

    public static final Creator<VideoDetail> CREATOR = new Creator<VideoDetail>() {
        @Override
        public VideoDetail createFromParcel(Parcel in) {
            return new VideoDetail(in);
        }

        @Override
        public VideoDetail[] newArray(int size) {
            return new VideoDetail[size];
        }
    };

    public Details getDetails() {
        return details;
    }

    public String getStatus() {
        return status;
    }

    public String getXId() {
        return xId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(status);
        parcel.writeString(xId);
    }
}
