/*
 * Wraps a server reply with a status, message, action type, an extra identifier and a list of
 * Coupon objects, all parsed by Gson from the annotated keys. It is a Parcelable so the whole
 * reply, coupons included, can be passed between Android components. Each Coupon in the list is
 * written and restored through its own Parcelable code.
 */
package com.zalvilix.purplle.model.couponForYou;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CouponForYouResponse implements Parcelable {

    @SerializedName(value = "status")
    private String status;
    @SerializedName(value = "coupons")
    private List<Coupon> coupons = null;
    @SerializedName("action_type")
    private String actionType;
    @SerializedName(value = "message")
    private String message;
    @SerializedName(value = "x_id")
    private String xId;

    public CouponForYouResponse(Parcel in) {
        status = (String) in.readValue(String.class.getClassLoader());
        message = (String) in.readValue(String.class.getClassLoader());
        actionType= (String) in.readValue(String.class.getClassLoader());
        // A fresh list is allocated because readList fills the list it is given rather than
        // returning one. The Coupon class loader lets readList locate Coupon.CREATOR for each
        // element.
        coupons = new ArrayList<>();
        in.readList(coupons, Coupon.class.getClassLoader());
        xId = (String) in.readValue(String.class.getClassLoader());
    }

    public CouponForYouResponse() {
    }

    public String getActionType() {
        return actionType;
    }

    public List<Coupon> getCoupons() {
        return coupons;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getxId() {
        return xId;
    }


    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setxId(String xid) {
        this.xId = xid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // Same order as the Parcel constructor reads
        dest.writeValue(status);
        dest.writeValue(message);
        dest.writeValue(actionType);
        // Each Coupon is written with its class name and its own writeToParcel, which the
        // constructor's readList relies on to rebuild it.
        dest.writeList(coupons);
        dest.writeValue(xId);
    }

    public static final Parcelable.Creator<CouponForYouResponse> CREATOR = new Parcelable.Creator<CouponForYouResponse>() {
        @Override
        public CouponForYouResponse createFromParcel(Parcel in) {
            return new CouponForYouResponse(in);
        }

        @Override
        public CouponForYouResponse[] newArray(int size) {
            return new CouponForYouResponse[size];
        }
    };
}
