/*
 * Holds the server reply to an OTP generation request as Gson parses it: two display texts, a
 * message, a status string and the otp value.
 */
package com.zalvilix.purplle.model.otp;

import com.google.gson.annotations.SerializedName;

public class GenerateOtpResponse {

    private String message;
    @SerializedName("primary_text")
    private String primaryText;

    @SerializedName("secondary_text")
    private String secondaryText;

    /**
     * Boxed Integer, so a reply without an otp key leaves null rather than 0; check for null
     * before unboxing.
     */
    @SerializedName("otp")
    private Integer otp;
    @SerializedName("status")
    private String status;

    public String getMessage() {
        return message;
    }

    public Integer getOtp() {
        return otp;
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

    public void setOtp(Integer otp) {
        this.otp = otp;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
