/*
 * Profile fields parsed by Gson. Cart, review, story, following, follower and activity counts and
 * the wallet balance are kept as Strings. The profile percent, default-image flag and notification
 * count are ints. Only image and profilePercent can be changed after parsing.
 */
package com.zalvilix.purplle.bean.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AboutMeDetail {
    private String name;
    private String email;
    private String sex;
    private String mobile;
    @Expose
    @SerializedName(value = "if_verify")
    private String isVerified;
    @Expose
    @SerializedName(value = "lastname")
    private String lastName;
    private String image;
    /**
     * Counts arrive as Strings, so arithmetic on them needs parsing plus handling for null or
     * non-numeric text.
     */
    @Expose
    @SerializedName(value = "cart_count")
    private String cartCount;
    @Expose
    @SerializedName(value = "review_count")
    private String reviewCount;
    @Expose
    @SerializedName(value = "story_count")
    private String storyCount;
    @Expose
    @SerializedName(value = "followings_count")
    private String followingCount;
    @Expose
    @SerializedName(value = "followers_count")
    private String followersCount;
    @Expose
    @SerializedName(value = "activity_count")
    private String activityCount;
    @SerializedName(value = "wallet_balance")
    private String walletBalance;
    /**
     * The int fields are 0 when their key is missing, so a profile percent of 0 cannot be told
     * apart from an absent one.
     */
    @SerializedName(value = "profile_percent")
    private int profilePercent;
    /**
     * An int flag read from "is_default_image_set", not a boolean.
     */
    @SerializedName(value = "is_default_image_set")
    private int isDefaultImage;

    @SerializedName(value = "notification_count")
    private int notificationCount;

    public int getNotificationCount() {
        return notificationCount;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getSex() {
        return sex;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIsVerified() {
        return isVerified;
    }

    public String getLastName() {
        return lastName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCartCount() {
        return cartCount;
    }

    public String getReviewCount() {
        return reviewCount;
    }

    public String getStoryCount() {
        return storyCount;
    }

    public String getFollowingCount() {
        return followingCount;
    }

    public String getFollowersCount() {
        return followersCount;
    }

    public String getActivityCount() {
        return activityCount;
    }


    public int getProfilePercent() {
        return profilePercent;
    }

    public void setProfilePercent(int profilePercent) {
        this.profilePercent = profilePercent;
    }


    public String getWalletBalance() {
        return walletBalance;
    }

    public int getIsDefaultImage() {
        return isDefaultImage;
    }
}
