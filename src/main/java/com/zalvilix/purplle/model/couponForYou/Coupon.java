/*
 * Holds one coupon decoded from JSON by Gson and lets it travel between Android components as a
 * Parcelable. Gson fills six fields from the snake_case keys in the annotations; impressionEvent
 * carries no annotation, so Gson would match it by its field name. writeToParcel and the Parcel
 * constructor must stay in step: both handle the same seven values in the same order, and CREATOR
 * calls that constructor to rebuild each instance.
 */
package com.zalvilix.purplle.model.couponForYou;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Coupon implements Parcelable {

    @SerializedName(value = "id")
    private String id;
    @SerializedName(value = "description")
    private String description;
    @SerializedName(value = "discount_code")
    private String discountCode;
    @SerializedName(value = "end_date")
    private String endDate;
    @SerializedName(value = "expiry_date")
    private String expiryDate;
    @SerializedName(value = "is_applied")
    private Integer isApplied;
    /**
     * A plain boolean, so it starts false and, unlike isApplied, can never be null.
     */
    private boolean impressionEvent;

    /**
     * Reads values back in exactly the order writeToParcel wrote them; adding, removing or
     * reordering a field on only one side shifts every later value into the wrong field. readValue
     * returns null for a null entry, and the String and Integer casts pass that null through.
     */
    public Coupon(Parcel in) {
        id = (String) in.readValue(String.class.getClassLoader());
        description = (String) in.readValue(String.class.getClassLoader());
        discountCode = (String) in.readValue(String.class.getClassLoader());
        endDate = (String) in.readValue(String.class.getClassLoader());
        expiryDate = (String) in.readValue(String.class.getClassLoader());
        isApplied = (Integer) in.readValue(Integer.class.getClassLoader());
        // writeValue stored the primitive boolean as a Boolean, so the value read here is never
        // null when unboxed.
        impressionEvent = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public Coupon() {
    }

    public String getDescription() {
        return description;
    }

    public String getDiscountCode() {
        return discountCode;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getId() {
        return id;
    }

    public Integer getIsApplied() {
        return isApplied;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountCode(String discountCode) {
        this.discountCode = discountCode;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsApplied(Integer isApplied) {
        this.isApplied = isApplied;
    }

    public boolean getIsImpressionEvent() {
        return impressionEvent;
    }

    public void setImpressionEvent(boolean isImpressionEvent) {
        this.impressionEvent = isImpressionEvent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(description);
        dest.writeValue(discountCode);
        dest.writeValue(endDate);
        dest.writeValue(expiryDate);
        dest.writeValue(isApplied);
        dest.writeValue(impressionEvent);
    }

    public static final Parcelable.Creator<Coupon> CREATOR = new Parcelable.Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel in) {
            return new Coupon(in);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };
}
