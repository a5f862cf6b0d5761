/*
 * Holds coupons split into valid and not-valid lists, with the JSON key not_valid bound to
 * notValid by the annotation.
 */
package com.zalvilix.purplle.model.cartCoupon;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Coupons {

    @SerializedName("not_valid")
    private List<CouponItem> notValid;

    private List<CouponItem> valid;

    public List<CouponItem> getNotValid() {
        return notValid;
    }

    public List<CouponItem> getValid() {
        return valid;
    }
}
