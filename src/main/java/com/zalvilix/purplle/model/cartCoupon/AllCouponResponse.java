/*
 * Carries a coupon reply: a status string plus the coupon lists grouped in a Coupons object.
 */
package com.zalvilix.purplle.model.cartCoupon;

public class AllCouponResponse {

    private Coupons coupons;

    private String status;

    public Coupons getCoupons() {
        return coupons;
    }

    public String getStatus() {
        return status;
    }
}
