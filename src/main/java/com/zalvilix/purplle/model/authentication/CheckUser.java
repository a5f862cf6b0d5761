/*
 * Gson model for a reply describing a user's registration, migration, phone-verification and
 * social-account state. Each field is bound to a snake_case JSON key through @SerializedName, and
 * plain getters and setters expose it. The flags are boxed Integer values rather than booleans or
 * ints, so they keep whatever number the JSON carries.
 */
package com.zalvilix.purplle.model.authentication;

import com.google.gson.annotations.SerializedName;

public class CheckUser {

    /**
     * Boxed so a missing or null is_registered key reads as null; comparing it with an int unboxes
     * it and throws NullPointerException in that case.
     */
    @SerializedName("is_registered")
    private Integer isRegistered;
    @SerializedName("is_migrated")
    private Integer isMigrated;
    @SerializedName("message")
    private String message;
    @SerializedName("social_account")
    private String socialAccount;
    @SerializedName("is_phone_verified")
    private Integer isPhoneVerified;
    @SerializedName("status")
    private String status;
    /**
     * The JSON key x_id maps to the field xId, reached through getXId and setXId.
     */
    @SerializedName("x_id")
    private String xId;

    /**
     * Both social text fields have no default and stay null when the JSON omits them.
     */
    @SerializedName("social_primary_text")
    private String socialPrimaryText;

    @SerializedName("social_secondary_text")
    private String socialSecondaryText;

    public String getSocialPrimaryText() {
        return socialPrimaryText;
    }

    public String getSocialSecondaryText() {
        return socialSecondaryText;
    }

    /**
     * Returns the raw boxed value, so null means the key was absent or null, not zero.
     */
    public Integer getIsMigrated() {
        return isMigrated;
    }

    public void setIsMigrated(Integer isMigrated) {
        this.isMigrated = isMigrated;
    }

    public void setSocialPrimaryText(String socialPrimaryText) {
        this.socialPrimaryText = socialPrimaryText;
    }

    public void setSocialSecondaryText(String socialSecondaryText) {
        this.socialSecondaryText = socialSecondaryText;
    }

    public Integer getIsRegistered() {
        return isRegistered;
    }

    public void setIsRegistered(Integer isRegistered) {
        this.isRegistered = isRegistered;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSocialAccount() {
        return socialAccount;
    }

    public void setSocialAccount(String socialAccount) {
        this.socialAccount = socialAccount;
    }

    public Integer getIsPhoneVerified() {
        return isPhoneVerified;
    }

    public void setIsPhoneVerified(Integer isPhoneVerified) {
        this.isPhoneVerified = isPhoneVerified;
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

}
