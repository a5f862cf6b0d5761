package com.zalvilix.purplle.bean.model.forgotPassword;

import com.google.gson.annotations.SerializedName;

/** Answer of forgot_password and reset_password: status and a message to show. */
public class ForgotPasswordResponse {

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
