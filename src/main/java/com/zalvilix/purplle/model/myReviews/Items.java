/*
 * Holds one reviewable product entry from a reviews response. Gson fills it from JSON, and Android
 * can pass it between components as a Parcelable. Gson fills annotated fields from their
 * snake_case keys and the rest by field name. After parsing, the setters set view type, title,
 * footer text, review type, elite flag and list positions. writeToParcel and the Parcel
 * constructor must use the same field order, because a Parcel is read back by position.
 */
package com.zalvilix.purplle.model.myReviews;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Items implements Parcelable {
    /**
     * The Android framework uses CREATOR to rebuild Items from a Parcel; newArray only allocates
     * the array, leaving every slot null.
     */
    public static final Parcelable.Creator<Items> CREATOR = new Parcelable.Creator<Items>() {
        @Override
        public Items createFromParcel(Parcel source) {
            return new Items(source);
        }

        @Override
        public Items[] newArray(int size) {
            return new Items[size];
        }
    };
    /**
     * Ratings and counts are kept as strings, so the caller must parse them before doing
     * arithmetic or numeric comparison.
     */
    @SerializedName("avg_rating")
    private String avgRating;
    @SerializedName("category_name")
    private String categoryName;
    @SerializedName("user_rating")
    private String userRating;
    private String id;
    @SerializedName("total_rating")
    private String totalRating;
    @SerializedName("itemurl")
    private String itemUrl;
    @SerializedName("primary_image_url")
    private String primaryImageUrl;
    @SerializedName("thumb_image_url")
    private String thumbImageUrl;
    private String name;
    private String slug;
    @SerializedName("item_type")
    private String itemType;
    /**
     * viewType, title, footerText and reviewType have no annotation, so Gson fills them only from
     * keys spelled like the field; otherwise they stay at 0 or null until a setter runs.
     */
    private int viewType;
    private String title;
    private String footerText;
    private String reviewType;
    /**
     * isElite is an int, so a missing iselite key leaves it at 0.
     */
    @SerializedName("iselite")
    private int isElite;
    /**
     * The two list positions are neither written to nor read from a Parcel, so an Items rebuilt
     * through CREATOR has both at 0.
     */
    private int listStartPosition;
    private int listEndPosition;

    public String getAvgRating() {
        return avgRating;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getFooterText() {
        return footerText;
    }

    public String getId() {
        return id;
    }

    public int getIsElite() {
        return isElite;
    }

    public String getItemType() {
        return itemType;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public int getListEndPosition() {
        return listEndPosition;
    }

    public int getListStartPosition() {
        return listStartPosition;
    }

    public String getName() {
        return name;
    }

    public String getPrimaryImageUrl() {
        return primaryImageUrl;
    }

    public String getReviewType() {
        return reviewType;
    }

    public String getSlug() {
        return slug;
    }

    public String getThumbImageUrl() {
        return thumbImageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalRating() {
        return totalRating;
    }

    public String getUserRating() {
        return userRating;
    }

    public int getViewType() {
        return viewType;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    public void setIsElite(int isElite) {
        this.isElite = isElite;
    }

    public void setListEndPosition(int listEndPosition) {
        this.listEndPosition = listEndPosition;
    }

    public void setListStartPosition(int listStartPosition) {
        this.listStartPosition = listStartPosition;
    }

    public void setReviewType(String reviewType) {
        this.reviewType = reviewType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserRating(String userRating) {
        this.userRating = userRating;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in a fixed order: eleven strings, viewType, three strings, then isElite. A new field
     * must be added at the same place in the Parcel constructor, or every later read gets the
     * wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.avgRating);
        dest.writeString(this.userRating);
        dest.writeString(this.id);
        dest.writeString(this.primaryImageUrl);
        dest.writeString(this.categoryName);
        dest.writeString(this.totalRating);
        dest.writeString(this.itemUrl);
        dest.writeString(this.thumbImageUrl);
        dest.writeString(this.name);
        dest.writeString(this.slug);
        dest.writeString(this.itemType);
        dest.writeInt(this.viewType);
        dest.writeString(this.title);
        dest.writeString(this.footerText);
        dest.writeString(this.reviewType);
        dest.writeInt(this.isElite);
    }

    public Items() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote; writeString keeps null, so null fields stay
     * null after the round trip.
     */
    public Items(Parcel in) {
        this.avgRating = in.readString();
        this.userRating = in.readString();
        this.id = in.readString();
        this.primaryImageUrl = in.readString();
        this.categoryName = in.readString();
        this.totalRating = in.readString();
        this.itemUrl = in.readString();
        this.thumbImageUrl = in.readString();
        this.name = in.readString();
        this.slug = in.readString();
        this.itemType = in.readString();
        this.viewType = in.readInt();
        this.title = in.readString();
        this.footerText = in.readString();
        this.reviewType = in.readString();
        this.isElite = in.readInt();
    }
}
