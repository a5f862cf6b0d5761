/*
 * Describes a similar-video entry that Gson fills from JSON and that Android can pass through a
 * Parcel. The parcel carries only five strings, written and read in this order: userName, title,
 * url, typeId and deeplink. images therefore comes back null after a round trip.
 */
package com.zalvilix.purplle.model.videoCom;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class SimilarVideo implements Parcelable {

    /**
     * The only constructor, and it needs a Parcel. Gson, finding no no-arg constructor, allocates
     * instances without calling it. Reads here must follow writeToParcel's order exactly, or the
     * strings land in the wrong fields.
     */
    public SimilarVideo(Parcel in) {
        userName = in.readString();
        title = in.readString();
        url = in.readString();
        typeId = in.readString();
        deeplink = in.readString();
    }

    /**
     * Not parceled; it is kept only on objects built by Gson or set through setImages.
     */
    @SerializedName("images")
    private Images images;

    @SerializedName("user_name")
    private String userName;

    @SerializedName("title")
    private String title;

    @SerializedName("url")
    private String url;

    @SerializedName("type_id")
    private String typeId;

    @SerializedName("deeplink")
    private String deeplink;

    public String getDeeplink() {
        return deeplink;
    }

    public Images getImages() {
        return images;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getUrl() {
        return url;
    }

    public String getUserName() {
        return userName;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public void setImages(Images images) {
        this.images = images;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.userName);
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeString(this.typeId);
        dest.writeString(this.deeplink);
    }

    /**
     * Android looks up this field by name to rebuild SimilarVideo objects, one at a time or as
     * arrays, from a Parcel.
     */
    public static final Creator<SimilarVideo> CREATOR = new Creator<SimilarVideo>() {
        @Override
        public SimilarVideo createFromParcel(Parcel source) {
            return new SimilarVideo(source);
        }

        @Override
        public SimilarVideo[] newArray(int size) {
            return new SimilarVideo[size];
        }
    };
}
