/*
 * Holds one review's fields and copies them into a Parcel and back, nesting UserDetails,
 * HighlightChartItem, ReviewImage and MultipleVariants as parcelables of their own. writeToParcel
 * and the Parcel constructor handle sixteen values in one fixed order, and both must change
 * together. Counts and the rating are kept as Strings, while the liked and certified flags are
 * ints.
 */
package com.zalvilix.purplle.model.reviews;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalvilix.purplle.model.ItemDetail.MultipleVariants;
import com.zalvilix.purplle.model.translate.TranslationStatus;

import java.util.ArrayList;

/**
 * One customer review: its text, rating, votes, reviewer, highlight tags, the product and user
 * photos it carries and the shade it was written for. translationStatus is local state of the
 * reviews screen, not part of the answer, and stays behind when a review travels in an Intent (the
 * review screens hand reviews to the image slider and back).
 */
public class ReviewDetails implements Parcelable {
    private String reviewId;
    private String creatorId;
    private String createdOn;
    /**
     * The star rating is a String here, so code that compares or adds up ratings has to parse it
     * first.
     */
    private String rating;
    private String title;
    private String body;
    private String countLike;
    private String countDislike;
    private int isLiked;
    private int certifiedBuyerReview;
    private boolean isVoted;
    private UserDetails userDetails;
    private ArrayList<HighlightChartItem> highlightChart;
    private ArrayList<ReviewImage> reviewProductImagesList;
    private ArrayList<ReviewImage> reviewUserImagesList;
    private MultipleVariants variant;
    /**
     * Being transient keeps Gson from reading or writing this field, and writeToParcel leaves it
     * out as well. A review rebuilt from a Parcel or created through the no-argument constructor
     * therefore starts as UNTRANSLATED through this initializer, whatever status it had before.
     */
    private transient TranslationStatus translationStatus = TranslationStatus.UNTRANSLATED;

    public String getReviewId() {
        return reviewId;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getRating() {
        return rating;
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

    public String getCountLike() {
        return countLike;
    }

    public void setCountLike(String countLike) {
        this.countLike = countLike;
    }

    public String getCountDislike() {
        return countDislike;
    }

    public void setCountDislike(String countDislike) {
        this.countDislike = countDislike;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public int getCertifiedBuyerReview() {
        return certifiedBuyerReview;
    }

    public void setVoted(boolean voted) {
        isVoted = voted;
    }

    public UserDetails getUserDetails() {
        return userDetails;
    }

    public ArrayList<HighlightChartItem> getHighlightChart() {
        return highlightChart;
    }

    public ArrayList<ReviewImage> getReviewProductImagesList() {
        return reviewProductImagesList;
    }

    public ArrayList<ReviewImage> getReviewUserImagesList() {
        return reviewUserImagesList;
    }

    public MultipleVariants getVariant() {
        return variant;
    }

    public TranslationStatus getTranslationStatus() {
        return translationStatus;
    }

    public void setTranslationStatus(TranslationStatus translationStatus) {
        this.translationStatus = translationStatus;
    }

    /**
     * With this constructor, creating the object runs the field initializer above, so
     * translationStatus starts as UNTRANSLATED.
     */
    public ReviewDetails() {
    }

    /**
     * Reads the values in the exact order writeToParcel writes them; isVoted comes back from one
     * byte, and any nonzero value means true.
     */
    protected ReviewDetails(Parcel in) {
        reviewId = in.readString();
        creatorId = in.readString();
        createdOn = in.readString();
        rating = in.readString();
        title = in.readString();
        body = in.readString();
        countLike = in.readString();
        countDislike = in.readString();
        isLiked = in.readInt();
        certifiedBuyerReview = in.readInt();
        isVoted = in.readByte() != 0;
        // readParcelable needs a class loader that can find the class whose name writeParcelable
        // stored, so the nested class's own loader is passed. A null userDetails written below
        // reads back as null.
        userDetails = in.readParcelable(UserDetails.class.getClassLoader());
        // The three lists are rebuilt with their item CREATORs, matching writeTypedList below; a
        // list written as null comes back null rather than empty.
        highlightChart = in.createTypedArrayList(HighlightChartItem.CREATOR);
        reviewProductImagesList = in.createTypedArrayList(ReviewImage.CREATOR);
        reviewUserImagesList = in.createTypedArrayList(ReviewImage.CREATOR);
        variant = in.readParcelable(MultipleVariants.class.getClassLoader());
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reviewId);
        dest.writeString(creatorId);
        dest.writeString(createdOn);
        dest.writeString(rating);
        dest.writeString(title);
        dest.writeString(body);
        dest.writeString(countLike);
        dest.writeString(countDislike);
        dest.writeInt(isLiked);
        dest.writeInt(certifiedBuyerReview);
        dest.writeByte((byte) (isVoted ? 1 : 0));
        // flags is passed on so the nested parcelables are written with the same flags as this
        // review.
        dest.writeParcelable(userDetails, flags);
        dest.writeTypedList(highlightChart);
        dest.writeTypedList(reviewProductImagesList);
        dest.writeTypedList(reviewUserImagesList);
        dest.writeParcelable(variant, flags);
    }
}
