/*
 * Holds the reply to a login call as Gson parses it: phone-verification, registration and
 * logged-in flags, prompt texts, an x_id, a status, a register count and linked accounts, each
 * with a getter and a setter.
 */
package com.zalvilix.purplle.model.authentication;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    /**
     * Flags and counts are Integer, so any key absent from the JSON stays null; comparing or
     * unboxing one without a null check throws a NullPointerException.
     */
    @SerializedName("is_phone_verified")
    private Integer isPhoneVerified;

    @SerializedName("is_registered")
    private Integer isRegistered;

    @SerializedName("primary_text")
    private String primaryText;

    @SerializedName("secondary_text")
    private String secondaryText;

    /**
     * The JSON key x_id reaches this camel-case field only through the annotation, so renaming the
     * field does not change the key.
     */
    @SerializedName("x_id")
    private String xId;

    @SerializedName("status")
    private String status;

    @SerializedName("is_loggedin")
    private Integer isLoggedin;

    /**
     * Gson replaces this with a list built from the associated_account array and leaves it null
     * when the key is missing.
     */
    @SerializedName("associated_account")
    private List<AssociatedAccount> associatedAccount = null;

    @SerializedName("register_count")
    private Integer registerCount;

    public List<AssociatedAccount> getAssociatedAccount() {
        return associatedAccount;
    }

    /**
     * Stores the given list reference as it is, so later changes to that list show through the
     * getter.
     */
    public void setAssociatedAccount(List<AssociatedAccount> associatedAccount) {
        this.associatedAccount = associatedAccount;
    }

    public Integer getIsPhoneVerified() {
        return isPhoneVerified;
    }

    public void setIsPhoneVerified(Integer isPhoneVerified) {
        this.isPhoneVerified = isPhoneVerified;
    }

    public Integer getIsRegistered() {
        return isRegistered;
    }

    public void setIsRegistered(Integer isRegistered) {
        this.isRegistered = isRegistered;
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

    public Integer getIsLoggedin() {
        return isLoggedin;
    }

    public void setIsLoggedin(Integer isLoggedin) {
        this.isLoggedin = isLoggedin;
    }

    public Integer getRegisterCount() {
        return registerCount;
    }

    public void setRegisterCount(Integer registerCount) {
        this.registerCount = registerCount;
    }

}
