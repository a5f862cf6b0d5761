/*
 * Holds a product's social counters (views, wishlist adds, purchases and shares) plus its average
 * rating and rating count, all as strings, and carries them across Android components as a
 * Parcelable. Gson fills four fields from view_count, like_count, buy_count and share_count.
 * avg_rating and rating_count have no annotation, so under Gson's default naming they match their
 * own names. The parcel has no field tags, so writeToParcel and createFromParcel must handle the
 * six strings in one fixed order.
 */
package com.zalvilix.purplle.bean.model.Item;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SocialActions implements Parcelable
{
    /**
     * Builds the instance with the no-argument constructor, then reads the six strings in exactly
     * the order writeToParcel writes them. A null string that was written comes back as null.
     */
    public static final Creator<SocialActions> CREATOR = new Creator<SocialActions>()
    {
        @Override
        public SocialActions createFromParcel(Parcel in)
        {
            SocialActions socialActions = new SocialActions();
            socialActions.views = in.readString();
            socialActions.wishlist = in.readString();
            socialActions.purchases = in.readString();
            socialActions.avg_rating = in.readString();
            socialActions.rating_count = in.readString();
            socialActions.shareCount = in.readString();
            return socialActions;
        }

        @Override
        public SocialActions[] newArray(int size)
        {
            return new SocialActions[size];
        }

    };
    private String avg_rating;

    public String getAvg_rating()
    {
        return avg_rating;
    }

    public void setAvg_rating(String avg_rating)
    {
        this.avg_rating = avg_rating;
    }

    public String getRating_count()
    {
        return rating_count;
    }

    public void setRating_count(String rating_count)
    {
        this.rating_count = rating_count;
    }

    private String rating_count;
    @SerializedName(value = "view_count")
    @Expose
    private String views;
    @SerializedName(value = "like_count")
    @Expose
    private String wishlist;
    @SerializedName(value = "buy_count")
    @Expose
    private String purchases;
    @SerializedName(value = "share_count")
    @Expose
    private String shareCount;


    public String getViews()
    {
        return views;
    }

    public void setViews(String views)
    {
        this.views = views;
    }

    public String getWishlist()
    {
        return wishlist;
    }

    public void setWishlist(String wishlist)
    {
        this.wishlist = wishlist;
    }

    public String getPurchases()
    {
        return purchases;
    }

    public void setPurchases(String purchases)
    {
        this.purchases = purchases;
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * This order is the parcel layout: views, wishlist, purchases, avg_rating, rating_count,
     * shareCount. Any new field must be written here and read in createFromParcel at the same
     * position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.views);
        dest.writeString(this.wishlist);
        dest.writeString(this.purchases);
        dest.writeString(this.avg_rating);
        dest.writeString(this.rating_count);
        dest.writeString(this.shareCount);
    }

    public String getShareCount()
    {
        return shareCount;
    }

    public void setShareCount(String shareCount)
    {
        this.shareCount = shareCount;
    }

}
