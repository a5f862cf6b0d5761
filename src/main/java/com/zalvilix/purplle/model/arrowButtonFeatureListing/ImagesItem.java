/*
 * Describes one product image: primary, small and thumb image strings, alt text, a number and a
 * type. Gson fills it from JSON, and it travels between components as a Parcelable. The Parcel
 * constructor reads thumbImage, smallImage, primaryImage, num, type and imageAlt in the same order
 * writeToParcel writes them. Only getters are exposed, so values come only from JSON or a parcel.
 */
package com.zalvilix.purplle.model.arrowButtonFeatureListing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ImagesItem implements Parcelable {

    @SerializedName("primaryImage")
    private String primaryImage;

    @SerializedName("smallImage")
    private String smallImage;

    @SerializedName("imageAlt")
    private String imageAlt;

    @SerializedName("thumbImage")
    private String thumbImage;

    @SerializedName("num")
    private int num;

    public String getThumbImage() {
        return thumbImage;
    }

    public String getType() {
        return type;
    }

    public String getImageAlt() {
        return imageAlt;
    }

    @SerializedName("type")
    private String type;

    /**
     * A null written with writeString reads back as null, so a missing image string survives the
     * round trip unchanged.
     */
    public ImagesItem(Parcel in) {
        thumbImage = in.readString();
        smallImage = in.readString();
        primaryImage = in.readString();
        num = in.readInt();
        type = in.readString();
        imageAlt = in.readString();
    }

    public static final Creator<ImagesItem> CREATOR = new Creator<ImagesItem>() {
        @Override
        public ImagesItem createFromParcel(Parcel in) {
            return new ImagesItem(in);
        }

        @Override
        public ImagesItem[] newArray(int size) {
            return new ImagesItem[size];
        }
    };

    public String getPrimaryImage() {
        return primaryImage;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public int getNum() {
        return num;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(thumbImage);
        dest.writeString(smallImage);
        dest.writeString(primaryImage);
        dest.writeInt(num);
        dest.writeString(type);
        dest.writeString(imageAlt);
    }
}
