/*
 * Holds four counters for a video item: shares, likes, a ranking and views. They are plain ints
 * with no annotations and default to 0. They travel through a Parcel as four ints in the order
 * shareCount, likeCount, ranking, viewCount, which the Parcel constructor reads back unchanged.
 */
package com.zalvilix.purplle.model.videoCom;

import android.os.Parcel;
import android.os.Parcelable;

public class SocialAction implements Parcelable {
    private int shareCount;
    private int likeCount;
    private int ranking;
    private int viewCount;

    public int getLikeCount() {
        return likeCount;
    }

    public int getRanking() {
        return ranking;
    }

    public int getShareCount() {
        return shareCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.shareCount);
        dest.writeInt(this.likeCount);
        dest.writeInt(this.ranking);
        dest.writeInt(this.viewCount);
    }

    /**
     * The only constructor. It reads the four ints in writeToParcel's order, so swapping two lines
     * would silently exchange counts such as likes and shares.
     */
    public SocialAction(Parcel in) {
        this.shareCount = in.readInt();
        this.likeCount = in.readInt();
        this.ranking = in.readInt();
        this.viewCount = in.readInt();
    }

    /**
     * Item's readParcelable call rebuilds its socialAction through this field.
     */
    public static final Parcelable.Creator<SocialAction> CREATOR = new Parcelable.Creator<SocialAction>() {
        @Override
        public SocialAction createFromParcel(Parcel source) {
            return new SocialAction(source);
        }

        @Override
        public SocialAction[] newArray(int size) {
            return new SocialAction[size];
        }
    };
}
