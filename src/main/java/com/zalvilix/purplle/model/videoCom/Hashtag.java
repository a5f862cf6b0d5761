/*
 * Holds a hashtag's display text and its deeplink URL, read from JSON by Gson and passed between
 * Android components as a Parcelable. writeToParcel writes text then deeplinkUrl, and the Parcel
 * constructor reads them back in that same order.
 */
package com.zalvilix.purplle.model.videoCom;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Hashtag implements Parcelable {

    @SerializedName("text")
    private String text;
    @SerializedName("deeplink_url")
    private String deeplinkUrl;

    /**
     * Android calls CREATOR to rebuild a Hashtag from a Parcel; newArray returns an array of the
     * given size whose slots are all null.
     */
    public final static Creator<Hashtag> CREATOR = new Creator<Hashtag>() {


        @SuppressWarnings({
                "unchecked"
        })
        public Hashtag createFromParcel(Parcel in) {
            return new Hashtag(in);
        }

        public Hashtag[] newArray(int size) {
            return (new Hashtag[size]);
        }

    };

    /**
     * Must read the fields in the order writeToParcel writes them, text first; swapping either
     * side would put each value in the other field.
     */
    public Hashtag(Parcel in) {
        this.text = ((String) in.readValue((String.class.getClassLoader())));
        this.deeplinkUrl = ((String) in.readValue((String.class.getClassLoader())));
    }

    public Hashtag() {
    }

    public String getDeeplinkUrl() {
        return deeplinkUrl;
    }

    public String getText() {
        return text;
    }

    public void setDeeplinkUrl(String deeplinkUrl) {
        this.deeplinkUrl = deeplinkUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue accepts null, so a missing text or deeplinkUrl comes back as null through the
     * constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(text);
        dest.writeValue(deeplinkUrl);
    }


}
