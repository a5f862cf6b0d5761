/*
 * Holds one entry in the wallet transaction list: its type, status, order id, creation time,
 * balance and amount as strings, title, icon, display type, detail text, referral block, coupon
 * and expiry date. Gson fills it from JSON, and PurplleWallet parcels lists of these through
 * CREATOR. The Parcel constructor reads all thirteen fields in the order writeToParcel writes
 * them, with icon and refer carried as nested Parcelables. Setters for displayType, refer,
 * userCoupon, currentBalance and expiryDate let callers build entries or adjust them after
 * parsing.
 */
package com.zalvilix.purplle.bean.model.purplleWallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalvilix.purplle.bean.model.wallet.Refer;

public class WalletTransaction implements Parcelable {
    public final static Creator<WalletTransaction> CREATOR = new Creator<WalletTransaction>() {
        @Override
        public WalletTransaction createFromParcel(Parcel in) {
            return new WalletTransaction(in);
        }

        @Override
        public WalletTransaction[] newArray(int size) {
            return new WalletTransaction[size];
        }
    };
    private String type;
    private String status;
    @SerializedName(value = "order_id")
    @Expose
    private String orderId;
    @SerializedName(value = "created_on")
    @Expose
    private String createdOn;
    /**
     * The balance and amount are kept as text; this class does no arithmetic on them.
     */
    private String currentBalance;
    private String amount;
    private String title;
    private Icon icon;
    /**
     * Parceled as an int, so unlike BalanceExpiryDate this value survives a round trip.
     */
    private int displayType;
    @SerializedName(value = "detail_info")
    @Expose
    private String detailInfo;
    private Refer refer;
    private String userCoupon;

    @SerializedName(value = "expiry_date")
    @Expose
    private String expiryDate;

    /**
     * Lets callers create an entry by hand and fill it through the setters.
     */
    public WalletTransaction() {
    }

    /**
     * Read order must match writeToParcel exactly; inserting a field in one method but not the
     * other misaligns every later value.
     */
    protected WalletTransaction(Parcel in) {
        type = in.readString();
        status = in.readString();
        orderId = in.readString();
        createdOn = in.readString();
        currentBalance = in.readString();
        amount = in.readString();
        title = in.readString();
        // Needs Icon's class loader to resolve the class name that writeParcelable stored; a null
        // icon is read back as null.
        icon = in.readParcelable(Icon.class.getClassLoader());
        displayType = in.readInt();
        detailInfo = in.readString();
        refer = in.readParcelable(Refer.class.getClassLoader());
        userCoupon = in.readString();
        expiryDate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(status);
        dest.writeString(orderId);
        dest.writeString(createdOn);
        dest.writeString(currentBalance);
        dest.writeString(amount);
        dest.writeString(title);
        dest.writeParcelable(icon, flags);
        dest.writeInt(displayType);
        dest.writeString(detailInfo);
        dest.writeParcelable(refer, flags);
        dest.writeString(userCoupon);
        dest.writeString(expiryDate);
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

    public String getAmount() {
        return amount;
    }

    public String getTitle() {
        return title;
    }

    public Icon getIcon() {
        return icon;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public String getDetailInfo() {
        return detailInfo;
    }

    public Refer getRefer() {
        return refer;
    }

    public void setRefer(Refer refer) {
        this.refer = refer;
    }

    public String getUserCoupon() {
        return userCoupon;
    }

    public void setUserCoupon(String userCoupon) {
        this.userCoupon = userCoupon;
    }

    public void setCurrentBalance(String currentBalance) {
        this.currentBalance = currentBalance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }
}
