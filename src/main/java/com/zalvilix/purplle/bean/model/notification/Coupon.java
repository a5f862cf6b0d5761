package com.zalvilix.purplle.bean.model.notification;

import com.google.gson.annotations.SerializedName;

/**
 * Holds a coupon's display data (message, title, image, terms text, code, applied flag and aspect
 * ratio), with snake_case JSON keys mapped onto camelCase fields.
 */
public class Coupon {
    private String message;
    private String title;
    @SerializedName("coupon_img")
    private String couponImg;
    private String tnc;
    @SerializedName("coupon_code")
    private String couponCode;
    @SerializedName("is_applied")
    private int isApplied;
    @SerializedName("aspect_ratio")
    private float aspectRatio;

    /**
     * This setter and setCoupon_code both write couponCode and can be used interchangeably.
     */
    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public String getMessage() {

        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCouponImg() {
        return couponImg;
    }

    public void setCouponImg(String couponImg) {
        this.couponImg = couponImg;
    }

    public String getTnc() {
        return tnc;
    }

    public void setTnc(String tnc) {
        this.tnc = tnc;
    }

    public String getCouponCode() {
        return couponCode;
    }

    /**
     * Same effect as setCouponCode.
     */
    public void setCoupon_code(String couponCode) {
        this.couponCode = couponCode;
    }

    public int getIsApplied() {
        return isApplied;
    }

    public void setIsApplied(int isApplied) {
        this.isApplied = isApplied;
    }
}
