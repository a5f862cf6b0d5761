/*
 * Coupon data nested in a card validation reply: two integer flags from is_coupon and
 * is_card_applicable, plus a message; a missing flag reads as 0.
 */
package com.zalvilix.purplle.model.paymentoptions;

import com.google.gson.annotations.SerializedName;

public class CouponDetails {
    @SerializedName("is_coupon")
    private int isCoupon;
    @SerializedName("is_card_applicable")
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
