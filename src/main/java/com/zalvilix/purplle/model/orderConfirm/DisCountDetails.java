package com.zalvilix.purplle.model.orderConfirm;

import ne.b_2;

/**
 * Every value is kept as a string, including the cashback amount and percentage, so callers must
 * parse them before doing arithmetic.
 */
public class DisCountDetails {

    @b_2("cashback_amount")
    private String cashBackAmount;

    @b_2("cashback_percentage")
    private String cashBackPercentage;

    @b_2("is_cashback")
    private String isCashBack;

    private String coupon;

    @b_2("coupon_desc")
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

    /**
     * Returns the flag as text, not a boolean, so callers compare the string themselves and must
     * expect null.
     */
    public String isCashBack() {
        return isCashBack;
    }
}
