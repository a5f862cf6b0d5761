/*
 * Holds a wallet-linking response: wallet id, wallet, token, object, linked flag, last refresh and
 * current balance. It is bound from JSON through matching @SerializedName keys and can be passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor traverse
 * the seven fields in the same order, walletId first and currentBalance last. Because writeValue
 * tags each value with its type, null fields survive the round trip.
 */
package com.zalvilix.purplle.model.lazypay;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LasypayResponse implements  Parcelable {

    /**
     * Reads in the order writeToParcel writes. readValue returns the tagged object, or null, and
     * the cast assumes each slot holds the type written there; changing the order would raise
     * ClassCastException, for example when a Boolean lands in a String slot.
     */
    public LasypayResponse(Parcel in) {
        walletId = (String) in.readValue(String.class.getClassLoader());
        wallet = (String) in.readValue(String.class.getClassLoader());
        token = (String) in.readValue(String.class.getClassLoader());
        object = (String) in.readValue(String.class.getClassLoader());
        // Boxed Boolean, so a missing "linked" key stays null and is not false. Unboxing
        // getLinked() into a boolean would then throw NullPointerException.
        linked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        lastRefreshed = (String) in.readValue(String.class.getClassLoader());
        currentBalance = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Leaves all fields null until setters or JSON binding fill them.
     */
    public LasypayResponse() {
    }

    /**
     * Android unparcels the type through this static CREATOR field.
     */
    public static final Creator<LasypayResponse> CREATOR = new Creator<LasypayResponse>() {
        @Override
        public LasypayResponse createFromParcel(Parcel in) {
            return new LasypayResponse(in);
        }

        @Override
        public LasypayResponse[] newArray(int size) {
            return new LasypayResponse[size];
        }
    };

    public String getCurrentBalance() {
        return currentBalance;
    }

    public String getLastRefreshed() {
        return lastRefreshed;
    }

    public Boolean getLinked() {
        return linked;
    }

    public String getObject() {
        return object;
    }

    public String getToken() {
        return token;
    }

    public String getWallet() {
        return wallet;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setCurrentBalance(String currentBalance) {
        this.currentBalance = currentBalance;
    }


    public void setLastRefreshed(String lastRefreshed) {
        this.lastRefreshed = lastRefreshed;
    }

    public void setLinked(Boolean linked) {
        this.linked = linked;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    /**
     * Every balance and refresh value is kept as a String, exactly as bound, with no parsing.
     */
    @SerializedName("currentBalance")
    private String currentBalance;

    @SerializedName("lastRefreshed")
    private String lastRefreshed;

    @SerializedName("linked")
    private Boolean linked;

    @SerializedName("object")
    private String object;

    @SerializedName("token")
    private String token;

    @SerializedName("wallet")
    private String wallet;

    @SerializedName("walletId")
    private String walletId;

    /**
     * writeValue stores a type tag before each value, which is what lets the constructor read the
     * values back generically and restore nulls.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(walletId);
        dest.writeValue(wallet);
        dest.writeValue(token);
        dest.writeValue(object);
        dest.writeValue(linked);
        dest.writeValue(lastRefreshed);
        dest.writeValue(currentBalance);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
