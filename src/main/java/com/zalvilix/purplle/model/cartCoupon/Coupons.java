package com.zalvilix.purplle.model.cartCoupon;

import java.util.List;

import ne.b_2;

public class Coupons {

    @b_2("not_valid")
    private List<CouponItem> notValid;

    private List<CouponItem> valid;

    /**
     * Both getters hand back the held lists, not copies; edits show here.
     */
    public List<CouponItem> getNotValid() {
        return notValid;
    }

    public List<CouponItem> getValid() {
        return valid;
    }
}
