/*
 * Groups the parts of a payment-options reply that Gson fills: coupon, payment options, price,
 * wallet data, and saved cards from the "stored_cards" key. It is read-only, with getters and no
 * setters.
 */
package com.zalvilix.purplle.model.wallet;

import com.google.gson.annotations.SerializedName;

public class ResponseItem {
    private Coupon coupon;
    private Options options;
    private Price price;
    private WalletData wallet;
    @SerializedName("stored_cards")
    private StoredCardMain storedCards;

    public Coupon getCoupon() {
        return coupon;
    }

    public Options getOptions() {
        return options;
    }

    public Price getPrice() {
        return price;
    }

    public StoredCardMain getStoredCards() {
        return storedCards;
    }

    public WalletData getWallet() {
        return wallet;
    }
}
