/*
 * Holds a product's story content, a url, deeplink, text and video id mapped by Gson, plus an
 * orderId that is set only through its setter. It is Parcelable and is nested inside the parcel of
 * OrderProducts. url, deeplink, text and videoId travel through the parcel, and orderId does not.
 */
package com.zalvilix.purplle.model.myOrder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Story implements Parcelable {


    public static final Creator<Story> CREATOR = new Creator<Story>() {
        @Override
        public Story createFromParcel(Parcel in) {
            return new Story(in);
        }

        @Override
        public Story[] newArray(int size) {
            return new Story[size];
        }
    };

    @SerializedName("url")
    private String url;

    @SerializedName("deeplink")
    private String deeplink;


    @SerializedName("text")
    private String text;

    @SerializedName("video_id")
    private String videoId;

    private String orderId;

    /**
     * Reads values in the order writeToParcel writes them; readValue returns each tagged value,
     * including null, so each cast to String holds.
     */
    public Story(Parcel in) {
        url = (String) in.readValue(String.class.getClassLoader());
        deeplink = (String) in.readValue(String.class.getClassLoader());
        text = (String) in.readValue(String.class.getClassLoader());
        videoId = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Leaves every field null, so a Story can be built and then filled through its setters.
     */
    public Story() {

    }

    public String getUrl() {
        return url;
    }

    public String getDeeplink() {
        return deeplink;
    }


    public String getText() {
        return text;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getOrderId() {
        return orderId;
    }


    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Stores its argument in deeplink.
     */
    public void setDeeplink(String description) {
        this.deeplink = description;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue tags each entry with its type, so null strings survive the round trip; orderId is
     * not written and is null after unparceling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(url);
        dest.writeValue(deeplink);
        dest.writeValue(text);
        dest.writeValue(videoId);
    }
}
