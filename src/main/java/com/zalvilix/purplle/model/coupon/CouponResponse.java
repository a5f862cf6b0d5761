/*
 * Carries a coupon answer parsed by Gson, with the two message fields taken from snake_case keys.
 * It can pass between Android components as a Parcel of four strings.
 */
package com.zalvilix.purplle.model.coupon;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to applying a coupon: its status ("success" or not), a message, and the notes on the
 * coupon removed and the coupon applied.
 */
public class CouponResponse implements Parcelable {
    private String status;
    private String message;
    @SerializedName("remove_coupon_msg")
    private String removeCouponMsg;
    @SerializedName("applied_coupon_msg")
    private String appliedCouponMsg;

    /**
     * Reads the strings in the same order writeToParcel writes them; reordering either side alone
     * would put each message in the wrong field.
     */
    protected CouponResponse(Parcel in) {
        status = in.readString();
        message = in.readString();
        removeCouponMsg = in.readString();
        appliedCouponMsg = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild objects and arrays from a
     * Parcel.
     */
    public static final Creator<CouponResponse> CREATOR = new Creator<CouponResponse>() {
        @Override
        public CouponResponse createFromParcel(Parcel in) {
            return new CouponResponse(in);
        }

        @Override
        public CouponResponse[] newArray(int size) {
            return new CouponResponse[size];
        }
    };

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getRemoveCouponMsg() {
        return removeCouponMsg;
    }

    public String getAppliedCouponMsg() {
        return appliedCouponMsg;
    }

    @Override
    public int describeContents() {
        // Zero because the parcel holds only strings, no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(message);
        dest.writeString(removeCouponMsg);
        dest.writeString(appliedCouponMsg);
    }
}
