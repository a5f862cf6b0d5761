/*
 * Holds a product's rating, wishlist and review figures, mapped from JSON keys by Gson and passed
 * between Android components as a Parcelable. Every figure is kept as a String, so a missing key
 * gives null and any arithmetic needs parsing first. writeToParcel and the Parcel constructor use
 * one fixed field order, and CREATOR sends unparcelling to that constructor.
 */
package com.zalvilix.purplle.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DataSocialAction implements Parcelable {

    @SerializedName("rating_count")
    private String ratingCount;
    @SerializedName("wishlist_count")
    private String wishlistCount;
    @SerializedName("rating_avg")
    private String ratingAvg;
    @SerializedName("reviews_count")
    private String reviewsCount;

    public static final Parcelable.Creator<DataSocialAction> CREATOR = new Parcelable.Creator<DataSocialAction>() {
        @Override
        public DataSocialAction createFromParcel(Parcel source) {
            return new DataSocialAction(source);
        }

        @Override
        public DataSocialAction[] newArray(int size) {
            return new DataSocialAction[size];
        }
    };

    /**
     * 
     * @return
     *     The ratingCount
     */
    public String getRatingCount() {
        return ratingCount;
    }

    /**
     * 
     * @param ratingCount
     *     The rating_count
     */
    public void setRatingCount(String ratingCount) {
        this.ratingCount = ratingCount;
    }

    /**
     * 
     * @return
     *     The wishlistCount
     */
    public String getWishlistCount() {
        // wishlistCount and reviewsCount have getters only, so they are set through Gson or the
        // Parcel constructor.
        return wishlistCount;
    }

    /**
     * 
     * @return
     *     The ratingAvg
     */
    public String getRatingAvg() {
        return ratingAvg;
    }

    /**
     * 
     * @param ratingAvg
     *     The rating_avg
     */
    public void setRatingAvg(String ratingAvg) {
        this.ratingAvg = ratingAvg;
    }

    /**
     * 
     * @return
     *     The reviewsCount
     */
    public String getReviewsCount() {
        return reviewsCount;
    }

    @Override
    public int describeContents() {
        // Returns 0 since no field carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is ratingCount, wishlistCount, ratingAvg, reviewsCount; the Parcel constructor
        // reads back in exactly this order.
        dest.writeString(this.ratingCount);
        dest.writeString(this.wishlistCount);
        dest.writeString(this.ratingAvg);
        dest.writeString(this.reviewsCount);
    }

    public DataSocialAction() {
    }

    /**
     * Any change to the write order must be copied here, or values shift into neighbouring fields.
     */
    public DataSocialAction(Parcel in) {
        this.ratingCount = in.readString();
        this.wishlistCount = in.readString();
        this.ratingAvg = in.readString();
        this.reviewsCount = in.readString();
    }

}
