package com.zalvilix.purplle.model.cartCoupon;

import com.google.gson.annotations.SerializedName;

/**
 * One coupon of the coupon list, or a title row of it. viewType is set by the screen that
 * lists it: a layout id for coupon and header rows, 2 for a title row.
 */
public class CouponItem {
    private String title;
    @SerializedName("coupon_code")
    private String couponCode;
    @SerializedName("coupon_text")
    private String couponText;
    @SerializedName("coupon_message")
    private String couponMessage;
    @SerializedName("coupon_message_detail")
    private String couponMessageDetail;
    @SerializedName("coupon_expiry")
    private String couponExpiry;
    private String isSelected;
    /** Set by the screen: true for the "valid" list, false for "not_valid". */
    private transient boolean isValid;
    private transient int viewType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponText() {
        return couponText;
    }

    public String getCouponMessage() {
        return couponMessage;
    }

    public String getCouponMessageDetail() {
        return couponMessageDetail;
    }

    public String getCouponExpiry() {
        return couponExpiry;
    }

    public boolean getIsValid() {
        return isValid;
    }

    public void setIsValid(boolean isValid) {
        this.isValid = isValid;
    }

    public String getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
