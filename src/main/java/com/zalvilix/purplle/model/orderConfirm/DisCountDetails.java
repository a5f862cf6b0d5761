/*
 * Holds the cashback and coupon part of a confirmed order, which Gson fills from snake_case keys
 * through the annotations. All five values are Strings, including the cashback flag, and the class
 * is read-only.
 */
package com.zalvilix.purplle.model.orderConfirm;

import com.google.gson.annotations.SerializedName;

public class DisCountDetails {

    @SerializedName("cashback_amount")
    private String cashBackAmount;

    @SerializedName("cashback_percentage")
    private String cashBackPercentage;

    /**
     * Typed as String, so isCashBack() returns text rather than a boolean. A caller tests it by
     * comparing strings, not with a boolean check.
     */
    @SerializedName("is_cashback")
    private String isCashBack;

    private String coupon;

    @SerializedName("coupon_desc")
    private String couponDescription;

    public String getCashBackAmount() {
        return cashBackAmount;
    }

    public String getCashBackPercentage() {
        return cashBackPercentage;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getCouponDescription() {
        return couponDescription;
    }

    public String isCashBack() {
        return isCashBack;
    }
}
