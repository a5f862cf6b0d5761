/*
 * Models the reply to a registration call as Gson parses it. The reply carries a session token,
 * user and x_id identifiers, a status and message, display texts, an image, a button with both a
 * URL and a deeplink, the cart count, and flags for phone verification and elite status. Each
 * field has a plain getter and setter, so callers can read the parsed values or overwrite any of
 * them.
 */
package com.zalvilix.purplle.model.authentication;

import com.google.gson.annotations.SerializedName;

public class RegisterUser {

    @SerializedName("token")
    private String token;

    /**
     * Integer fields such as this one, cartCount and isElite stay null when their key is missing,
     * unlike primitive ints, so check them for null before unboxing.
     */
    @SerializedName("is_phone_verified")
    private Integer isPhoneVerified;

    /**
     * user_id is held as a String here, while AuthenticationResponse reads the same key into an
     * Integer; a numeric JSON value is still accepted, because Gson reads a number into a String
     * field as its text.
     */
    @SerializedName("user_id")
    private String userId;

    @SerializedName("x_id")
    private String xId;

    @SerializedName("status")
    private String status;

    @SerializedName("primary_text")
    private String primaryText;

    @SerializedName("secondary_text")
    private String secondaryText;

    @SerializedName("button_text")
    private String buttonText;

    @SerializedName("cart_count")
    private Integer cartCount;

    @SerializedName("image_url")
    private String imageUrl;

    /**
     * button_url and button_deeplink are separate keys with separate fields, and neither value is
     * derived from the other.
     */
    @SerializedName("button_url")
    private String buttonUrl;

    @SerializedName("message")
    private String message;

    @SerializedName("is_elite")
    private Integer isElite;

    @SerializedName("button_deeplink")
    private String buttonDeeplink;

    public String getButtonDeeplink() {
        return buttonDeeplink;
    }

    public void setButtonDeeplink(String buttonDeeplink) {
        this.buttonDeeplink = buttonDeeplink;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Integer getIsPhoneVerified() {
        return isPhoneVerified;
    }

    public void setIsPhoneVerified(Integer isPhoneVerified) {
        this.isPhoneVerified = isPhoneVerified;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getXId() {
        return xId;
    }

    public void setXId(String xId) {
        this.xId = xId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPrimaryText() {
        return primaryText;
    }

    public void setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public Integer getCartCount() {
        return cartCount;
    }

    public void setCartCount(Integer cartCount) {
        this.cartCount = cartCount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getButtonUrl() {
        return buttonUrl;
    }

    public void setButtonUrl(String buttonUrl) {
        this.buttonUrl = buttonUrl;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getIsElite() {
        return isElite;
    }

    public void setIsElite(Integer isElite) {
        this.isElite = isElite;
    }

}
