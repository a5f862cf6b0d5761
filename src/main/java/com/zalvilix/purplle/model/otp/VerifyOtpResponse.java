package com.zalvilix.purplle.model.otp;

import com.google.gson.annotations.SerializedName;

/** Answer of verify_otp: status ("success" when the code matched) and a message to show. */
public class VerifyOtpResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
