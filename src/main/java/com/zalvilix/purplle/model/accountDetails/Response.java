/*
 * Gson-mapped payload for saved payment methods: stored cards under stored_cards, UPI info under
 * upi and a list of third-party wallets, plus message and status. It has getters only, so its
 * values come from deserialization, and fields missing from the JSON stay null.
 */
package com.zalvilix.purplle.model.accountDetails;

import com.zalvilix.purplle.model.wallet.StoredCardMain;
import com.zalvilix.purplle.model.wallet.UpiInfo;
import com.zalvilix.purplle.model.wallet.WalletInfo;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class Response {

    @SerializedName("stored_cards")
    private StoredCardMain storedCard;

    public StoredCardMain getStoredCard() {
        return storedCard;
    }

    public UpiInfo getUpiInfo() {
        return upiInfo;
    }

    public ArrayList<WalletInfo> getWalletInfo() {
        return walletInfo;
    }

    @SerializedName("upi")
    private UpiInfo upiInfo;

    @SerializedName("third_party_wallet")
    private ArrayList<WalletInfo> walletInfo;
    /**
     * With no SerializedName, Gson matches these by field name, so the JSON keys must be message
     * and status.
     */
    private String message;
    private String status;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

}
