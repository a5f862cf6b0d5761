/*
 * Bundles a product's social data, with views, wishlist and purchases as strings, a Rating, a
 * Review, a liked flag and like and question counts, and makes it Parcelable so it can travel
 * between components. writeToParcel and the Parcel constructor must keep the same field order,
 * because a Parcel is read back by position.
 */
package com.zalvilix.purplle.model.ItemDetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SocialActions implements Parcelable {

    private String views;

    /**
     * Both nested objects go into the Parcel through writeParcelable, so each type must itself
     * implement Parcelable, as Rating does.
     */
    private Rating ratings;

    private Review reviews;

    private String wishlist;

    private String purchases;

    /**
     * Read from the lower-case isliked key and kept as an int flag that is 0 when absent.
     */
    @SerializedName("isliked")
    private int isLiked;

    @SerializedName("like_count")
    private int likeCount;

    /**
     * The Java name uses qa while the JSON key is qna_count.
     */
    @SerializedName("qna_count")
    private int qaCount;

    public SocialActions() {
    }


    public String getViews() {
        return views;
    }

    public Rating getRatings() {
        return ratings;
    }

    public Review getReviews() {
        return reviews;
    }

    public String getWishlist() {
        return wishlist;
    }

    public String getPurchases() {
        return purchases;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getQaCount() {
        return qaCount;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public void setRatings(Rating ratings) {
        this.ratings = ratings;
    }

    public void setReviews(Review reviews) {
        this.reviews = reviews;
    }

    public void setWishlist(String wishlist) {
        this.wishlist = wishlist;
    }

    public void setPurchases(String purchases) {
        this.purchases = purchases;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setQaCount(int qaCount) {
        this.qaCount = qaCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.views);
        // writeParcelable stores the class name before the object, and a null ratings or reviews
        // is written as a null marker that readParcelable turns back into null.
        dest.writeParcelable(this.ratings, flags);
        dest.writeParcelable(this.reviews, flags);
        dest.writeString(this.wishlist);
        dest.writeString(this.purchases);
        dest.writeInt(this.isLiked);
        dest.writeInt(this.likeCount);
        dest.writeInt(this.qaCount);
    }

    public SocialActions(Parcel in) {
        this.views = in.readString();
        // Each nested object is read with its own class's loader so the class name written by
        // writeToParcel can be resolved; reading them out of their slot between views and wishlist
        // would shift every later value.
        this.ratings = in.readParcelable(Rating.class.getClassLoader());
        this.reviews = in.readParcelable(Review.class.getClassLoader());
        this.wishlist = in.readString();
        this.purchases = in.readString();
        this.isLiked = in.readInt();
        this.likeCount = in.readInt();
        this.qaCount = in.readInt();
    }

    public static final Creator<SocialActions> CREATOR = new Creator<SocialActions>() {
        @Override
        public SocialActions createFromParcel(Parcel source) {
            return new SocialActions(source);
        }

        @Override
        public SocialActions[] newArray(int size) {
            return new SocialActions[size];
        }
    };
}
