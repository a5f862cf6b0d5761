/*
 * Top-level account payload for a user profile: status, type, message and a follow flag as
 * strings, plus an array of OrderDetails, a ProfileSates counter block, a profile tag and a
 * UserDetails object. Each member has a plain getter and setter with no validation or copying.
 */
package com.zalvilix.purplle.model.accountDetails;

public class UserAccountDetails {

    public String getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    /**
     * A String flag, not a boolean; callers compare its text.
     */
    private String isFollow;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    private String message;

    public OrderDetails[] getOrders() {
        return orders;
    }

    public void setOrders(OrderDetails[] orders) {
        this.orders = orders;
    }

    /**
     * A plain array that stays null until set, so callers check for null before reading its length
     * or iterating.
     */
    private OrderDetails[] orders;

    public ProfileSates getProfileStats() {
        return profileStats;
    }

    public void setProfileStats(ProfileSates profileStats) {
        this.profileStats = profileStats;
    }

    /**
     * The accessor names say profileStats, while the type is ProfileSates.
     */
    private ProfileSates profileStats;

    public String getProfileTag() {
        return profileTag;
    }

    public void setProfileTag(String profileTag) {
        this.profileTag = profileTag;
    }

    private String profileTag;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private String status;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String type;

    public UserDetails getUserDetails() {
        return userDetails;
    }

    public void setUserDetails(UserDetails userDetails) {
        this.userDetails = userDetails;
    }

    private UserDetails userDetails;


}
