/*
 * Holds two integer flags from an OTP send reply, which Gson maps from the is_phone_verified and
 * is_registered keys.
 */
package com.zalvilix.purplle.model.otp;

import com.google.gson.annotations.SerializedName;

public class SendOtpResponse {

    /**
     * Both fields are ints, so a missing key reads as 0 and cannot be told apart from a sent 0.
     */
    @SerializedName("is_phone_verified")
    int isPhoneVerified;
    @SerializedName("is_registered")
    int isRegistered;

    public int getIsPhoneVerified() {
        return isPhoneVerified;
    }

    public int getIsRegistered() {
        return isRegistered;
    }

    public void setIsPhoneVerified(int isPhoneVerified) {
        this.isPhoneVerified = isPhoneVerified;
    }

    public void setIsRegistered(int isRegistered) {
        this.isRegistered = isRegistered;
    }
}
