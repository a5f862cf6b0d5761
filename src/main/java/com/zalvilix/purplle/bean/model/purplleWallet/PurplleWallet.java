/*
 * Holds a wallet response: status, a has-more paging value, current balance, a referral block, a
 * user coupon, a status message, the transaction list, balances split by expiry date and a wallet
 * message. Gson fills it from JSON, and Parcel support lets it pass between components. Nested
 * objects travel through the CREATORs of Refer, WalletTransaction and BalanceExpiryDate. The
 * Parcel constructor must read the nine values in the order writeToParcel writes them.
 */
package com.zalvilix.purplle.bean.model.purplleWallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalvilix.purplle.bean.model.wallet.Refer;

import java.util.ArrayList;
import java.util.List;

public class PurplleWallet implements Parcelable {

    public static final Creator<PurplleWallet> CREATOR = new Creator<PurplleWallet>() {
        @Override
        public PurplleWallet createFromParcel(Parcel in) {
            return new PurplleWallet(in);
        }

        @Override
        public PurplleWallet[] newArray(int size) {
            return new PurplleWallet[size];
        }
    };
    private String status;
    @SerializedName(value = "has_more")
    @Expose
    private Integer hasMore;
    @SerializedName(value = "current_balance")
    @Expose
    private String currentBalance;
    private Refer refer;
    @SerializedName(value = "user_coupon")
    @Expose
    private String userCoupon;
    private String msg;
    private List<WalletTransaction> transactions;
    @SerializedName(value = "balancebyexpirydate")
    private ArrayList<BalanceExpiryDate> balanceExpiryDate;
    @SerializedName(value ="wallet_message" )
    private String walletMessage;

    protected PurplleWallet(Parcel in) {
        status = in.readString();
        // readValue returns null when a null was written, so the cast yields null rather than
        // throwing.
        hasMore = (Integer) in.readValue(Integer.class.getClassLoader());
        currentBalance = in.readString();
        // writeParcelable records the class name, and Refer's class loader is needed to find that
        // class again when reading.
        refer = in.readParcelable(Refer.class.getClassLoader());
        userCoupon = in.readString();
        msg = in.readString();
        // Rebuilds each element with WalletTransaction.CREATOR; a list written as null comes back
        // as null rather than an empty list.
        transactions = in.createTypedArrayList(WalletTransaction.CREATOR);
        balanceExpiryDate = in.createTypedArrayList(BalanceExpiryDate.CREATOR);
        walletMessage = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeValue(hasMore);
        dest.writeString(currentBalance);
        dest.writeParcelable(refer, flags);
        dest.writeString(userCoupon);
        dest.writeString(msg);
        dest.writeTypedList(transactions);
        dest.writeTypedList(balanceExpiryDate);
        dest.writeString(walletMessage);
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns the boxed value, which may be null, so unboxing it directly in a condition can
     * throw.
     */
    public Integer hasMore() {
        return hasMore;
    }

    public String getCurrentBalance() {
        return currentBalance;
    }

    public List<WalletTransaction> getTransactions() {
        return transactions;
    }

    public String getStatusMessage() {
        return msg;
    }

    public String getUserCoupon() {
        return userCoupon;
    }

    public Refer getRefer() {
        return refer;
    }

    public ArrayList<BalanceExpiryDate> getExpiryDates() {
        return balanceExpiryDate;
    }

    public String getWalletMessage() {
        return walletMessage;
    }

    public void setWalletMessage(String walletMessage) {
        this.walletMessage = walletMessage;
    }
}
