package com.zalvilix.purplle.model.coupon;

import com.google.gson.annotations.SerializedName;

/** Answer of coupon/apply-coupon: status and a message to show. */
public class CouponResponse {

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
