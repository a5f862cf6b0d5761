/*
 * Carries the thumbnail and large image addresses of an ordered product, filled by Gson from
 * thumb_image and large_image and passed between Android components as a Parcelable. Writing and
 * reading the parcel use the same order, thumbImage then largeImage, and CREATOR rebuilds
 * instances through the Parcel constructor.
 */
package com.zalvilix.purplle.model.myOrder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OrderImages implements Parcelable {

    @SerializedName("large_image")
    private String largeImage;
    @SerializedName("thumb_image")
    private String thumbImage;

    public static final Creator<OrderImages> CREATOR = new Creator<OrderImages>() {
        @Override
        public OrderImages createFromParcel(Parcel in) {
            return new OrderImages(in);
        }

        @Override
        public OrderImages[] newArray(int size) {
            return new OrderImages[size];
        }
    };

    /**
     * Sets only the thumbnail; largeImage stays null until setLargeImage is called.
     */
    public OrderImages(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    /**
     * Must read the strings in the order writeToParcel writes them, or the two values swap.
     */
    public OrderImages(Parcel in) {
        thumbImage = in.readString();
        largeImage = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public String getLargeImage() {
        return largeImage;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setLargeImage(String largeImage) {
        this.largeImage = largeImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(thumbImage);
        dest.writeString(largeImage);
    }
}
