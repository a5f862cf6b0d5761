package com.zalvilix.purplle.model.paymentoptions;

import ne.b_2;

/**
 * The flags are ints rather than booleans and default to 0 when never assigned.
 */
public class CouponDetails {
    @b_2("is_coupon")
    private int isCoupon;
    @b_2("is_card_applicable")
    private int isCardApplicable;
    private String message;

    public int getIsCardApplicable() {
        return isCardApplicable;
    }

    public int getIsCoupon() {
        return isCoupon;
    }

    public String getMessage() {
        return message;
    }
}
