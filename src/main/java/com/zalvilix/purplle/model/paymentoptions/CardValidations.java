/*
 * Wraps a card validation reply: a status, a message, and coupon details that Gson builds from the
 * nested coupon_details object.
 */
package com.zalvilix.purplle.model.paymentoptions;

import com.google.gson.annotations.SerializedName;

public class CardValidations {
    /**
     * Null when the reply has no coupon_details object.
     */
    @SerializedName("coupon_details")
    private CouponDetails couponDetails;
    private String status;
    private String message;

    public CouponDetails getCouponDetails() {
        return couponDetails;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}
