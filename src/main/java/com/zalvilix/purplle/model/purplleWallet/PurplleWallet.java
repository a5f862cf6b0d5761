/*
 * A wallet snapshot parsed by Gson: current balance, status text, a Refer object, a coupon, a list
 * of transactions with a has_more value, and balance grouped by expiry date. It implements
 * Parcelable so the whole snapshot, including the nested Refer, WalletTransaction and
 * BalanceExpiryDate objects, can pass between components. writeToParcel and the Parcel constructor
 * must keep the same nine-value order.
 */
package com.zalvilix.purplle.model.purplleWallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalvilix.purplle.model.wallet.Refer;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PurplleWallet implements Parcelable {
    private String status;
    @SerializedName("has_more")
    private Integer hasMore;
    @SerializedName("current_balance")
    private String currentBalance;
    private Refer refer;
    @SerializedName("user_coupon")
    private String userCoupon;
    /**
     * Read from a JSON key named msg and exposed through getStatusMessage.
     */
    private String msg;
    private List<WalletTransaction> transactions;
    @SerializedName("balancebyexpirydate")
    private ArrayList<BalanceExpiryDate> balanceExpiryDate;
    @SerializedName("wallet_message")
    private String walletMessage;

    /**
     * Reads values in the same order writeToParcel writes them. Each list comes back through its
     * element type's CREATOR, and a list written as null returns as null.
     */
    public PurplleWallet(Parcel parcel) {
        status = parcel.readString();
        hasMore = (Integer) parcel.readValue(Integer.class.getClassLoader());
        currentBalance = parcel.readString();
        refer = parcel.readParcelable(Refer.class.getClassLoader());
        userCoupon = parcel.readString();
        msg = parcel.readString();
        transactions = parcel.createTypedArrayList(WalletTransaction.CREATOR);
        balanceExpiryDate = parcel.createTypedArrayList(BalanceExpiryDate.CREATOR);
        walletMessage = parcel.readString();
    }

    public String getWalletMessage() {
        return walletMessage;
    }

    public void setWalletMessage(String walletMessage) {
        this.walletMessage = walletMessage;
    }

    public String getStatus() {
        return status;
    }

    public Integer hasMore() {
        return hasMore;
    }

    public String getCurrentBalance() {
        return currentBalance;
    }

    public Refer getRefer() {
        return refer;
    }

    public String getUserCoupon() {
        return userCoupon;
    }

    public String getStatusMessage() {
        return msg;
    }

    public List<WalletTransaction> getTransactions() {
        return transactions;
    }

    /**
     * Returns the stored list itself, so changes the caller makes through it change this wallet's
     * list.
     */
    public ArrayList<BalanceExpiryDate> getExpiryDates() {
        return balanceExpiryDate;
    }

    public static final Creator<PurplleWallet> CREATOR
            = new Creator<PurplleWallet>() {
        @Override
        public PurplleWallet createFromParcel(Parcel source) {
            return new PurplleWallet(source);
        }

        @Override
        public PurplleWallet[] newArray(int size) {
            return new PurplleWallet[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(status);
        // writeValue keeps hasMore boxed, so a missing has_more stays null across the parcel.
        parcel.writeValue(hasMore);
        parcel.writeString(currentBalance);
        // writeParcelable records the Refer class name before its data, so the constructor reads
        // it back with a class loader. A null refer is written as a marker and read back as null.
        parcel.writeParcelable(refer, i);
        parcel.writeString(userCoupon);
        parcel.writeString(msg);
        parcel.writeTypedList(transactions);
        parcel.writeTypedList(balanceExpiryDate);
        parcel.writeString(walletMessage);
    }
}
