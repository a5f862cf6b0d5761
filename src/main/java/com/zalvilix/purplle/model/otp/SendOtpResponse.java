package com.zalvilix.purplle.model.otp;

import ne.b_2;

/**
 * Both flags are ints, not booleans, and read 0 when never assigned. The fields are
 * package-private, so same-package code can skip the setters.
 */
public class SendOtpResponse {

    @b_2("is_phone_verified")
    int isPhoneVerified;
    @b_2("is_registered")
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
