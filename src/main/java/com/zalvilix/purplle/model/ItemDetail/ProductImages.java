/*
 * Describes one entry in a product's media gallery: a type and num, thumbnail, small and primary
 * image URLs, four def_ variants, a main and a small thumbnail URL, a video URL, and some video
 * and event flags. It moves between components as a Parcel. writeToParcel and the Parcel
 * constructor handle the same twelve strings in the same order. isVideo,
 * isThumbnailForAutoplayVideo, percentageWatched and eventSent are outside that sequence. An
 * instance rebuilt from a parcel therefore has false, null, null and false for them.
 */
package com.zalvilix.purplle.model.ItemDetail;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductImages implements Parcelable {

    private String type;
    private String num;
    private String thumbImage;
    private String smallImage;
    private String primaryImage;
    private String def_1080;
    private String def_720;
    private String def_540;
    private String def_360;
    private String mainThumbImageUrl;
    private String videoUrl;
    private String smallThumbImageUrl;
    /**
     * Two setters, setIsVideo and setVideo, write this same field, and getIsVideo reads it.
     */
    private boolean isVideo;
    /**
     * This is boxed, so it is null until set. Using getThumbnailForAutoplayVideo() directly in a
     * boolean condition would throw on null.
     */
    private Boolean isThumbnailForAutoplayVideo;
    /**
     * Held as a string, not a number.
     */
    private String percentageWatched;
    /**
     * Package-private, unlike the other fields, so classes in this package can read or change it
     * without the accessors.
     */
    boolean eventSent;

    public ProductImages() {
    }

    public String getDef_1080() {
        return def_1080;
    }

    public String getDef_360() {
        return def_360;
    }

    public String getDef_540() {
        return def_540;
    }

    public String getDef_720() {
        return def_720;
    }

    public boolean getIsVideo() {
        return isVideo;
    }

    public String getMainThumbImageUrl() {
        return mainThumbImageUrl;
    }

    public String getNum() {
        return num;
    }

    public String getPercentageWatched() {
        return percentageWatched;
    }

    public String getPrimaryImage() {
        return primaryImage;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public String getSmallThumbImageUrl() {
        return smallThumbImageUrl;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public Boolean getThumbnailForAutoplayVideo() {
        return isThumbnailForAutoplayVideo;
    }

    public String getType() {
        return type;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isEventSent() {
        return eventSent;
    }

    public void setDef_1080(String def_1080) {
        this.def_1080 = def_1080;
    }

    public void setDef_360(String def_360) {
        this.def_360 = def_360;
    }

    public void setDef_540(String def_540) {
        this.def_540 = def_540;
    }

    public void setDef_720(String def_720) {
        this.def_720 = def_720;
    }

    public void setEventSent(boolean eventSent) {
        this.eventSent = eventSent;
    }

    public void setIsVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }

    public void setMainThumbImageUrl(String mainThumbImageUrl) {
        this.mainThumbImageUrl = mainThumbImageUrl;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setPercentageWatched(String percentageWatched) {
        this.percentageWatched = percentageWatched;
    }

    public void setPrimaryImage(String primaryImage) {
        this.primaryImage = primaryImage;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    public void setSmallThumbImageUrl(String smallThumbImageUrl) {
        this.smallThumbImageUrl = smallThumbImageUrl;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public void setThumbnailForAutoplayVideo(Boolean thumbnailForAutoplayVideo) {
        isThumbnailForAutoplayVideo = thumbnailForAutoplayVideo;
    }

    public void setType(String type) {
        this.type = type;
    }


    public void setVideo(boolean video) {
        isVideo = video;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    //parasable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        // This order is the parcel layout, and the constructor reads the same twelve strings in
        // the same sequence. Since every field here is a string, swapping two lines would silently
        // exchange values rather than fail.
        parcel.writeString(this.type);
        parcel.writeString(this.num);
        parcel.writeString(this.thumbImage);
        parcel.writeString(this.smallImage);
        parcel.writeString(this.primaryImage);
        parcel.writeString(this.def_1080);
        parcel.writeString(this.def_720);
        parcel.writeString(this.def_540);
        parcel.writeString(this.def_360);
        parcel.writeString(this.mainThumbImageUrl);
        parcel.writeString(this.videoUrl);
        parcel.writeString(this.smallThumbImageUrl);
    }

    /**
     * Reads back only the twelve strings. The boolean, boxed and watch-percentage fields keep
     * their declaration defaults.
     */
    public ProductImages(Parcel in) {
        this.type = in.readString();
        this.num = in.readString();
        this.thumbImage = in.readString();
        this.smallImage = in.readString();
        this.primaryImage = in.readString();
        this.def_1080 = in.readString();
        this.def_720 = in.readString();
        this.def_540 = in.readString();
        this.def_360 = in.readString();
        this.mainThumbImageUrl = in.readString();
        this.videoUrl = in.readString();
        this.smallThumbImageUrl = in.readString();
    }

    /**
     * Other Parcelable types and Bundles use CREATOR to rebuild a ProductImages or to size an
     * array of them.
     */
    public static final Creator<ProductImages> CREATOR = new Creator<ProductImages>() {
        @Override
        public ProductImages createFromParcel(Parcel in) {
            return new ProductImages(in);
        }

        @Override
        public ProductImages[] newArray(int size) {
            return new ProductImages[size];
        }
    };
}
