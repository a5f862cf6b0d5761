/*
 * Holds an item's social counters and like flag, and carries them between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel must handle all eight fields in the same
 * order, because a Parcel is read back in sequence with no field names.
 */
package com.zalvilix.purplle.bean.model.ItemDetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SocialActions implements Parcelable {

    private String views;
    private Rating ratings;
    private Review reviews;
    private String wishlist;
    private String purchases;

    /**
     * Stored as an int, not a boolean, so it passes through the Parcel with writeInt and readInt,
     * like the two counters after it.
     */
    @SerializedName("isliked")
    @Expose
    private int isLiked;

    @SerializedName("like_count")
    @Expose
    private int likeCount;

    @SerializedName("qna_count")
    @Expose
    private int qaCount;

    /**
     * Android needs this public static CREATOR to rebuild instances. It hands each Parcel to the
     * protected constructor.
     */
    public static final Creator<SocialActions> CREATOR = new Creator<SocialActions>() {
        @Override
        public SocialActions createFromParcel(Parcel in) {
            return new SocialActions(in);
        }

        @Override
        public SocialActions[] newArray(int size) {
            return new SocialActions[size];
        }
    };

    public int getQaCount() {
        return qaCount;
    }

    public void setQaCount(int qaCount) {
        this.qaCount = qaCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    protected SocialActions(Parcel in) {
        views = in.readString();
        // Rating and Review must implement Parcelable for these calls to compile. readParcelable
        // uses their class loader to find each Creator, and returns null when a null was written.
        ratings = (Rating) in.readParcelable(Rating.class.getClassLoader());
        reviews = (Review) in.readParcelable(Review.class.getClassLoader());
        wishlist = in.readString();
        purchases = in.readString();
        isLiked = in.readInt();
        likeCount = in.readInt();
        qaCount = in.readInt();
    }

    public SocialActions() {
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public Rating getRatings() {
        return ratings;
    }

    public void setRatings(Rating ratings) {
        this.ratings = ratings;
    }

    public Review getReviews() {
        return reviews;
    }

    public void setReviews(Review reviews) {
        this.reviews = reviews;
    }

    public String getWishlist() {
        return wishlist;
    }

    public void setWishlist(String wishlist) {
        this.wishlist = wishlist;
    }

    public String getPurchases() {
        return purchases;
    }

    public void setPurchases(String purchases) {
        this.purchases = purchases;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the same order the Parcel constructor reads them. A new field must go in at
     * the same position in both methods, or every value after it is misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(views);
        dest.writeParcelable(ratings, flags);
        dest.writeParcelable(reviews, flags);
        dest.writeString(wishlist);
        dest.writeString(purchases);
        dest.writeInt(isLiked);
        dest.writeInt(likeCount);
        dest.writeInt(qaCount);
    }
}
