/*
 * Holds the server's reply to an authentication call as Gson parses it. The reply carries a token
 * and auth code, registration and verification flags, display texts with an image and a button
 * deeplink, the user's details and any associated accounts. Several text fields accept either of
 * two JSON keys, so one class can read replies that use plain or merged key names. Only six
 * fields, such as token, status and user detail, have setters, so every other field keeps the
 * value Gson parsed.
 */
package com.zalvilix.purplle.model.authentication;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class AuthenticationResponse {

    @SerializedName("token")
    private String token;

    /**
     * A missing payload_verified key leaves this false, and int flags such as is_registered and
     * is_phone_verified default to 0 in the same way.
     */
    @SerializedName("payload_verified")
    private boolean payload_verified;

    @SerializedName("is_registered")
    private int isRegistered;

    /**
     * Gson reads either button_text_merge or button_text into this field and writes it back under
     * button_text_merge; if a reply carries both keys, the one that appears later in the JSON
     * wins. The same holds for the other fields that declare an alternate key.
     */
    @SerializedName(alternate = "button_text", value = "button_text_merge")
    private String buttonText;

    @SerializedName(alternate = "primary_text", value = "primary_text_merge")
    private String primaryText;

    @SerializedName(alternate = "secondary_text", value = "secondary_text_merge")
    private String secondaryText;

    @SerializedName("status")
    private String status;

    @SerializedName(alternate = "image_url", value = "image_url_merge")
    private String imageUrl;

    @SerializedName("userdetail")
    private UserDetail userDetail;

    @SerializedName("is_phone_verified")
    private int is_phone_verified;

    @SerializedName("x_id")
    private String x_id;

    /**
     * phone and message have no annotation, so Gson matches them by their field names.
     */
    private String phone;

    @SerializedName("email")
    private String email;

    private String message;
    /**
     * This is an Integer rather than an int, so a missing user_id stays null and must be checked
     * before it is unboxed.
     */
    @SerializedName("user_id")
    private Integer userId;

    @SerializedName("register_count")
    private int registerCount;

    @SerializedName("authcode")
    private String authCode;

    @SerializedName("is_required_registration")
    private int isRequiredRegistration;

    @SerializedName("associated_account")
    private ArrayList<AssociatedAccount> associatedAccounts;

    @SerializedName(alternate = "button_deeplink", value = "button_deeplink_merge")
    private String buttonDeeplink;

    public ArrayList<AssociatedAccount> getAssociatedAccounts() {
        return associatedAccounts;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getToken() {
        return token;
    }

    public boolean getPayload_verified() {
        return payload_verified;
    }

    public int getIsRegistered() {
        return isRegistered;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getPrimaryText() {
        return primaryText;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public String getStatus() {
        return status;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public UserDetail getUserDetail() {
        return userDetail;
    }

    public int getIs_phone_verified() {
        return is_phone_verified;
    }

    public String getX_id() {
        return x_id;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getMessage() {
        return message;
    }

    public Integer getUserId() {
        return userId;
    }

    public int getRegisterCount() {
        return registerCount;
    }

    public int getIsRequiredRegistration() {
        return isRequiredRegistration;
    }

    public String getButtonDeeplink() {
        return buttonDeeplink;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPayload_verified(boolean payload_verified) {
        this.payload_verified = payload_verified;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserDetail(UserDetail userDetail) {
        this.userDetail = userDetail;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
