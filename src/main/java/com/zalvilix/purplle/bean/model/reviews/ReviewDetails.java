/*
 * Carries one review as read from JSON, and lets it travel between Android components as a
 * Parcelable. Fields without @SerializedName rely on the parser's default naming, while
 * highlightChart, isLiked and userPersona take explicit JSON keys. The Parcel constructor and
 * writeToParcel handle the same fields in the same order. highlightChart, userPersona and isVoted
 * are left out of both, so a review rebuilt from a Parcel holds null for those lists and false for
 * isVoted. The rating and the like and dislike counts are strings, so callers parse them before
 * doing any arithmetic.
 */
package com.zalvilix.purplle.bean.model.reviews;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zalvilix.purplle.bean.model.Item.Images;

import java.util.ArrayList;

public class ReviewDetails implements Parcelable {

    private String createdOn;
    private String rating;
    private String title;
    private String body;
    private String creatorId;
    private String countLike;
    private String countDislike;
    private UserDetails userDetails;
    /**
     * Kept as an int rather than a boolean; it has a getter but no setter, so it changes only
     * through JSON or the Parcel.
     */
    private int certifiedBuyerReview;
    private String reviewId;
    private ArrayList<Images> images;
    private CommentDetails commentDetails;
    private String phone;

    /**
     * Returns the list read from "highlight_texts"; it is not parcelled, so after a Parcel round
     * trip this returns null.
     */
    public ArrayList<HighlightChartItem> getHighlightChart() {
        return highlightChart;
    }

    @SerializedName(value = "highlight_texts")
    private ArrayList<HighlightChartItem> highlightChart;

    /**
     * Parcelled as the last int, after phone; the setter lets the UI change it locally without
     * touching the like counts.
     */
    @SerializedName(value = "is_liked")
    private int isLiked;

    /**
     * Android looks up this static CREATOR to rebuild reviews from a Parcel; newArray returns an
     * array whose slots are all null.
     */
    public static final Creator<ReviewDetails> CREATOR = new Creator<ReviewDetails>() {
        @Override
        public ReviewDetails createFromParcel(Parcel in) {
            return new ReviewDetails(in);
        }

        @Override
        public ReviewDetails[] newArray(int size) {
            return new ReviewDetails[size];
        }
    };

    /**
     * Hands back the same static CREATOR instance; it does not create a new one.
     */
    public static Creator<ReviewDetails> getCREATOR() {
        return CREATOR;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    /**
     * Reads back exactly what writeToParcel wrote, in the same order; inserting or reordering a
     * field on one side only shifts every later read onto the wrong value.
     */
    protected ReviewDetails(Parcel in) {
        createdOn = in.readString();
        rating = in.readString();
        title = in.readString();
        body = in.readString();
        creatorId = in.readString();
        countLike = in.readString();
        countDislike = in.readString();
        // The nested type needs its own class loader so readParcelable can find its CREATOR; this
        // pairs with writeParcelable in writeToParcel.
        userDetails = in.readParcelable(UserDetails.class.getClassLoader());
        certifiedBuyerReview = in.readInt();
        reviewId = in.readString();
        // Pairs with writeTypedList; a null list is written as a marker and comes back as null,
        // not as an empty list.
        images = in.createTypedArrayList(Images.CREATOR);
        commentDetails = in.readParcelable(CommentDetails.class.getClassLoader());
        phone = in.readString();
        // isLiked is the final value in the Parcel, so any new parcelled field is appended after
        // it on both sides.
        isLiked = in.readInt();
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCountDislike() {
        return countDislike;
    }

    public void setCountDislike(String countDislike) {
        this.countDislike = countDislike;
    }

    public CommentDetails getCommentDetails() {
        return commentDetails;
    }

    public void setCommentDetails(CommentDetails commentDetails) {
        this.commentDetails = commentDetails;
    }

    public ArrayList<Images> getImages() {
        return images;
    }

    public void setImages(ArrayList<Images> images) {
        this.images = images;
    }

    public String getReviewId() {
        return reviewId;
    }

    public void setReviewId(String reviewId) {
        this.reviewId = reviewId;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getCountLike() {
        return countLike;
    }

    public void setCountLike(String countLike) {
        this.countLike = countLike;
    }

    public UserDetails getUserDetails() {
        return userDetails;
    }

    public void setUserDetails(UserDetails userDetails) {
        this.userDetails = userDetails;
    }

    public int getCertifiedBuyerReview() {
        return certifiedBuyerReview;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(createdOn);
        parcel.writeString(rating);
        parcel.writeString(title);
        parcel.writeString(body);
        parcel.writeString(creatorId);
        parcel.writeString(countLike);
        parcel.writeString(countDislike);
        parcel.writeParcelable(userDetails, i);
        parcel.writeInt(certifiedBuyerReview);
        parcel.writeString(reviewId);
        parcel.writeTypedList(images);
        parcel.writeParcelable(commentDetails, i);
        parcel.writeString(phone);
        parcel.writeInt(isLiked);
    }
    /**
     * Filled from "user_persona"; it is not part of the Parcel.
     */
    @SerializedName(value = "user_persona")
   private ArrayList<UserPersonaItem> userPersona;

    public ArrayList<UserPersonaItem> getUserPersona() {
        return userPersona;
    }
    /**
     * Has no JSON key mapping and is not parcelled, so it starts false and holds only state set
     * through setVoted.
     */
    private boolean isVoted;

    public boolean isVoted() {
        return isVoted;
    }

    public void setVoted(boolean voted) {
        isVoted = voted;
    }
}
