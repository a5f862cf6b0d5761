/*
 * Holds one coupon parsed by Gson from a notification entry: code, image URL with its aspect
 * ratio, title, message, terms text and an applied flag. Gson fills the fields by reflection,
 * using the @SerializedName keys or the field name where none is given. The setters are only for
 * code that builds or edits a coupon by hand.
 */
package com.zalvilix.purplle.model.notification;

import com.google.gson.annotations.SerializedName;

public class Coupon {

    @SerializedName("aspect_ratio")
    private float aspectRatio;

    @SerializedName("coupon_code")
    private String couponCode;

    @SerializedName("coupon_img")
    private String couponImg;

    /**
     * Kept as an int, not a boolean; a missing key leaves it 0.
     */
    @SerializedName("is_applied")
    private int isApplied;
    private String title;
    private String message;
    private String tnc;


    public float getAspectRatio() {
        return aspectRatio;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponImg() {
        return couponImg;
    }

    public int getIsApplied() {
        return isApplied;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public String getTnc() {
        return tnc;
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCouponImg(String couponImg) {
        this.couponImg = couponImg;
    }

    /**
     * Writes the same field as setCouponCode, so whichever of the two runs last wins.
     */
    public void setCoupon_code(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setIsApplied(int isApplied) {
        this.isApplied = isApplied;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTnc(String tnc) {
        this.tnc = tnc;
    }
}
