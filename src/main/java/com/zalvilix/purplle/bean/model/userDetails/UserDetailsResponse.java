/*
 * Carries a user's cart count, following, favourites, type and status. No field has
 * @SerializedName, so JSON keys must match the field names exactly, for example "cart_count" and
 * "statusMessage". Every field has a getter and a setter.
 */
package com.zalvilix.purplle.bean.model.userDetails;

public class UserDetailsResponse {
    /**
     * The field name itself is snake_case, which is why its accessors are getCart_count and
     * setCart_count.
     */
    private String cart_count;
    private Following following;
    private String type;
    private String status;
    private Favorites favorites;
    /**
     * status and statusMessage are plain Strings; nothing here checks or interprets them.
     */
    private String statusMessage;

    public String getCart_count() {
        return cart_count;
    }

    public void setCart_count(String cart_count) {
        this.cart_count = cart_count;
    }

    public Following getFollowing() {
        return following;
    }

    public void setFollowing(Following following) {
        this.following = following;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Favorites getFavorites() {
        return favorites;
    }

    public void setFavorites(Favorites favorites) {
        this.favorites = favorites;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }
}
