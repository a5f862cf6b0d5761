/*
 * One wallet transaction row, filled by Gson from JSON and able to travel in a Parcel.
 * PurplleWallet rebuilds its transactions list through this CREATOR. title, displayType, refer,
 * userCoupon, currentBalance, reason, expiry, expiryDate and isExpired have setters so other code
 * can build or adjust a row after parsing. The other fields have only getters. writeToParcel and
 * the Parcel constructor share a fixed fifteen-value order.
 */
package com.zalvilix.purplle.model.purplleWallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalvilix.purplle.model.wallet.Refer;

import com.google.gson.annotations.SerializedName;

public class WalletTransaction implements Parcelable {
    private String type;
    private String status;
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("created_on")
    private String createdOn;
    /**
     * currentBalance, userCoupon, reason and expiry have no annotation, so Gson reads them from
     * keys spelled exactly like these fields. expiry is a separate key from expiry_date.
     */
    private String currentBalance;
    private String amount;
    private String title;
    @SerializedName("expiry_date")
    private String expiryDate;
    private Icon icon;
    private int displayType;
    @SerializedName("detail_info")
    private String detailInfo;
    private Refer refer;
    private String userCoupon;
    private String reason;
    private String expiry;
    @SerializedName("is_expired")
    private int isExpired;

    /**
     * A no-argument constructor for Gson and for code that builds a row through the setters. Every
     * field starts as null or 0.
     */
    public WalletTransaction() {
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getCurrentBalance() {
        return currentBalance;
    }

    public String getReason() {
        return reason;
    }

    public String getAmount() {
        return amount;
    }

    public String getTitle() {
        return title;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public Icon getIcon() {
        return icon;
    }

    public int getDisplayType() {
        return displayType;
    }

    public String getExpiry() {
        return expiry;
    }

    public String getDetailInfo() {
        return detailInfo;
    }

    public Refer getRefer() {
        return refer;
    }

    public String getUserCoupon() {
        return userCoupon;
    }

    public int getIsExpired() {
        return isExpired;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setRefer(Refer refer) {
        this.refer = refer;
    }

    public void setUserCoupon(String userCoupon) {
        this.userCoupon = userCoupon;
    }

    public void setCurrentBalance(String currentBalance) {
        this.currentBalance = currentBalance;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public void setIsExpired(int isExpired) {
        this.isExpired = isExpired;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(type);
        parcel.writeString(status);
        parcel.writeString(orderId);
        parcel.writeString(createdOn);
        parcel.writeString(currentBalance);
        parcel.writeString(amount);
        parcel.writeString(title);
        // icon and refer are nested Parcelables. writeParcelable stores each one's class name
        // first, the constructor reads them with that class's loader, and a null value comes back
        // as null.
        parcel.writeParcelable(icon,i);
        parcel.writeInt(displayType);
        parcel.writeString(detailInfo);
        parcel.writeParcelable(refer,i);
        parcel.writeString(userCoupon);
        parcel.writeString(expiryDate);
        parcel.writeString(expiry);
        parcel.writeInt(isExpired);
    }

    public static final Creator<WalletTransaction> CREATOR
            = new Creator<WalletTransaction>() {
        @Override
        public WalletTransaction createFromParcel(Parcel source) {
            return new WalletTransaction(source);
        }

        @Override
        public WalletTransaction[] newArray(int size) {
            return new WalletTransaction[size];
        }
    };

    /**
     * Reads the fifteen values back in the order writeToParcel wrote them. For example, if
     * expiryDate moved ahead of userCoupon in only one of the two methods, each field would
     * receive the other's string.
     */
    public WalletTransaction(Parcel parcel) {
        type = parcel.readString();
        status = parcel.readString();
        orderId = parcel.readString();
        createdOn = parcel.readString();
        currentBalance = parcel.readString();
        amount =parcel.readString();
        title = parcel.readString();
        icon = parcel.readParcelable(Icon.class.getClassLoader());
        displayType = parcel.readInt();
        detailInfo = parcel.readString();
        refer = parcel.readParcelable(Refer.class.getClassLoader());
        userCoupon = parcel.readString();
        expiryDate = parcel.readString();
        expiry = parcel.readString();
        isExpired=parcel.readInt();
    }
}
