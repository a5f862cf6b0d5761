package com.zalvilix.purpllebase.model.common.user;

import com.google.gson.annotations.SerializedName;

/**
 * The pincode answer that the app caches: the user's pincode and whether it gets quick delivery.
 */
public class PostalCodeResponse {
    @SerializedName("user_pincode")
    private Integer userPincode;
    @SerializedName("quick_eligibility")
    private Boolean quickEligibility;

    public Integer getUserPincode() {
        return userPincode;
    }

    public Boolean getQuickEligibility() {
        return quickEligibility;
    }
}
