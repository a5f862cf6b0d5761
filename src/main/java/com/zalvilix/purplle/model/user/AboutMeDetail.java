/*
 * Maps the profile detail object nested under AboutMe, bound by Gson from snake_case keys or, for
 * mobile, name, city, dob, sex, email and image, from the field names themselves. Yes/no facts
 * arrive as ints, counts and the wallet balance as Strings, and is_dob_editable as a boolean. Only
 * image, city, dob and profilePercent have setters, so those values can be updated locally after
 * parsing.
 */
package com.zalvilix.purplle.model.user;

import com.google.gson.annotations.SerializedName;

public class AboutMeDetail {

    /**
     * These four flags are ints, not booleans, and an absent key reads as 0.
     */
    @SerializedName("is_default_image_set")
    private int isDefaultImage;
    @SerializedName("is_elite")
    private int isElite;
    @SerializedName("is_loggedin_required")
    private int isLoggedinRequired;
    @SerializedName("is_phone_verified")
    private int isPhoneVerified;
    private String mobile;
    private String name;
    @SerializedName("lastname")
    private String lastName;
    private String city;
    private String dob;
    /**
     * This count and the cart_count through wallet_balance values below are Strings, so a missing
     * key gives null rather than 0 and any arithmetic needs parsing first.
     */
    @SerializedName("review_count")
    private String reviewCount;
    @SerializedName("story_count")
    private String storyCount;
    private String sex;
    private String email;
    @SerializedName("cart_count")
    private String cartCount;
    @SerializedName("activity_count")
    private String activityCount;
    @SerializedName("followers_count")
    private String followersCount;
    @SerializedName("followings_count")
    private String followingCount;
    @SerializedName("wallet_balance")
    private String walletBalance;
    private String image;
    /**
     * Primitive boolean, so an absent is_dob_editable reads as false.
     */
    @SerializedName("is_dob_editable")
    private boolean isDobEditable;

    /**
     * Primitive ints: an absent notification_count or profile_percent reads as 0.
     */
    @SerializedName("notification_count")
    private int notificationCount;

    @SerializedName("profile_percent")
    private int profilePercent;

    @SerializedName("postal_code")
    private String postalCode;

    public String getPostalCode() {
        return postalCode;
    }

    public int getProfilePercent() {
        return profilePercent;
    }

    public int getNotificationCount() {
        return notificationCount;
    }

    public boolean getIsDobEditable(){return isDobEditable;}

    public String getEmail() {
        return email;
    }

    public String getSex() {
        return sex;
    }

    public String getReviewCount() {
        return reviewCount;
    }

    public String getStoryCount() {
        return storyCount;
    }

    public String getCity() {
        return city;
    }

    public String getDob() {
        return dob;
    }

    public String getLastName() {
        return lastName;
    }

    public int getIsDefaultImage() {
        return isDefaultImage;
    }

    public int getIsElite() {
        return isElite;
    }

    public int getIsLoggedinRequired() {
        return isLoggedinRequired;
    }

    public int getIsPhoneVerified() {
        return isPhoneVerified;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getCartCount() {
        return cartCount;
    }

    public String getActivityCount() {
        return activityCount;
    }

    public String getFollowersCount() {
        return followersCount;
    }

    public String getFollowingCount() {
        return followingCount;
    }

    public String getWalletBalance() {
        return walletBalance;
    }



    public String getImage() {
        return image;
    }

    /**
     * These setters change only this object; AboutMe returns this same instance from getDetail, so
     * later reads through it see the new values.
     */
    public void setImage(String image) {
        this.image = image;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setProfilePercent(int profilePercent) {
        this.profilePercent = profilePercent;
    }
}
