package com.zalvilix.purplle.model.authentication;

import java.util.ArrayList;

import ne.b_2;

/**
 * Not Parcelable, so it cannot go into a Bundle or Intent as is; only the AssociatedAccount items
 * in associatedAccounts can.
 */
public class AuthenticationResponse {

    @b_2("token")
    private String token;

    @b_2("payload_verified")
    private boolean payload_verified;

    @b_2("is_registered")
    private int isRegistered;

    @b_2(alternate = "button_text", value = "button_text_merge")
    private String buttonText;

    @b_2(alternate = "primary_text", value = "primary_text_merge")
    private String primaryText;

    @b_2(alternate = "secondary_text", value = "secondary_text_merge")
    private String secondaryText;

    @b_2("status")
    private String status;

    @b_2(alternate = "image_url", value = "image_url_merge")
    private String imageUrl;

    @b_2("userdetail")
    private UserDetail userDetail;

    @b_2("is_phone_verified")
    private int is_phone_verified;

    @b_2("x_id")
    private String x_id;

    /**
     * phone and message have no setter in this class.
     */
    private String phone;

    @b_2("email")
    private String email;

    private String message;
    /**
     * Boxed Integer, so it stays null when absent, while int flags such as isRegistered and
     * registerCount default to 0. Check for null before unboxing.
     */
    @b_2("user_id")
    private Integer userId;

    @b_2("register_count")
    private int registerCount;

    @b_2("authcode")
    private String authCode;

    @b_2("is_required_registration")
    private int isRequiredRegistration;

    @b_2("associated_account")
    private ArrayList<AssociatedAccount> associatedAccounts;

    @b_2(alternate = "button_deeplink", value = "button_deeplink_merge")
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
