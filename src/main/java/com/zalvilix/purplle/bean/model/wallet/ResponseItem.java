/*
 * Payload of a payment options response, grouping the offered options, the price, stored cards
 * bound to the stored_cards key, a coupon and wallet data; Gson fills it and callers only read it.
 */
package com.zalvilix.purplle.bean.model.wallet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseItem {
    private Options options;
    private Price price;
    @SerializedName("stored_cards")
    @Expose
    private StoredCardMain storedCards;
    private Coupon coupon;
    private WalletData wallet;

    public Coupon getCoupon() {
        return coupon;
    }

    public StoredCardMain getStoredCards() {
        return storedCards;
    }

    public Price getPrice() {
        return price;
    }

    public Options getOptions() {
        return options;
    }

    public WalletData getWallet() {
        return wallet;
    }
}
