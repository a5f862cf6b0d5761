/*
 * Holds one review photo and copies its three fields into a Parcel and back in a fixed order:
 * imageId, url, then interactionSent.
 */
package com.zalvilix.purplle.model.reviews;

import android.os.Parcel;
import android.os.Parcelable;

/** One photo of a review; interactionSent marks that its view was already reported. Travels in an Intent with its review. */
public class ReviewImage implements Parcelable {
    private String imageId;
    private String url;
    /**
     * An int flag rather than a boolean, and the only field with a setter, so it is the one value
     * that can change after parsing. The change survives parcelling because writeToParcel includes
     * it.
     */
    private int interactionSent;

    public String getImageId() {
        return imageId;
    }

    public String getUrl() {
        return url;
    }

    public int getInteractionSent() {
        return interactionSent;
    }

    public void setInteractionSent(int interactionSent) {
        this.interactionSent = interactionSent;
    }

    public ReviewImage() {
    }

    /**
     * Must read the fields in the same order that writeToParcel writes them.
     */
    protected ReviewImage(Parcel in) {
        imageId = in.readString();
        url = in.readString();
        interactionSent = in.readInt();
    }

    public static final Creator<ReviewImage> CREATOR = new Creator<ReviewImage>() {
        @Override
        public ReviewImage createFromParcel(Parcel in) {
            return new ReviewImage(in);
        }

        @Override
        public ReviewImage[] newArray(int size) {
            return new ReviewImage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageId);
        dest.writeString(url);
        dest.writeInt(interactionSent);
    }
}
