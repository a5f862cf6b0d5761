/*
 * Gson model of a video status response: status, x_id and follow strings, plus three numeric
 * fields read from the keys isLiked, followStatus and cartCount.
 */
package com.zalvilix.purplle.model.videoCom.realData;

import com.google.gson.annotations.SerializedName;

public class VideoDetailsRealData {
    @SerializedName("status")
    private String status;
    @SerializedName("x_id")
    private String xId;
    @SerializedName("follow")
    private String follow;
    /**
     * The numbers are Integer rather than int, so a missing or null key gives null instead of 0;
     * for example a response without cartCount makes getCartCount return null, and unboxing that
     * into an int throws NullPointerException.
     */
    @SerializedName("isLiked")
    private Integer isLiked;
    @SerializedName("followStatus")
    private Integer followStatus;
    @SerializedName("cartCount")
    private Integer cartCount;

    public VideoDetailsRealData() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getXId() {
        return xId;
    }

    public void setXId(String xId) {
        this.xId = xId;
    }

    public String getFollow() {
        return follow;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public Integer getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(Integer isLiked) {
        this.isLiked = isLiked;
    }

    public Integer getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(Integer followStatus) {
        this.followStatus = followStatus;
    }

    public Integer getCartCount() {
        return cartCount;
    }

    public void setCartCount(Integer cartCount) {
        this.cartCount = cartCount;
    }

}
