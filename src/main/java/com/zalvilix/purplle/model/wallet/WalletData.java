/*
 * Wallet state for a checkout as Gson reads it: id, balance, cart totals, the amount deducted,
 * remaining total and balance, an applicability flag, a flag to hide payment options and a popup
 * message. All amounts are plain ints, so a missing key reads as 0 and a fractional amount cannot
 * be held.
 */
package com.zalvilix.purplle.model.wallet;

import com.google.gson.annotations.SerializedName;

public class WalletData {
    private String id;
    private int balance;
    @SerializedName("cart_total")
    private int cartTotal;
    private int codCartTotal;

    @SerializedName("is_applicable")
    private int isApplicable;

    /**
     * Int flag from "hide_paymentoptions"; the getter returns the raw number, and callers decide
     * what non-zero means.
     */
    @SerializedName("hide_paymentoptions")
    private int hidePaymentOption;

    @SerializedName("remaining_total")
    private int remainingTotal;

    @SerializedName("popup_message")
    private String popupMessage;

    @SerializedName("remaining_balance")
    private int remainingBalance;

    @SerializedName("deducted_amount")
    private int deductedAmount;

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getBalance() {
        return balance;
    }

    public int getCartTotal() {
        return cartTotal;
    }

    public int getCodCartTotal() {
        return codCartTotal;
    }

    public int getDeductedAmount() {
        return deductedAmount;
    }

    public int getRemainingBalance() {
        return remainingBalance;
    }

    public void setCartTotal(int cartTotal) {
        this.cartTotal = cartTotal;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getHidePaymentOption() {
        return hidePaymentOption;
    }

    public int getRemainingTotal() {
        return remainingTotal;
    }

    public void setCodCartTotal(int codCartTotal) {
        this.codCartTotal = codCartTotal;
    }

    public void setDeductedAmount(int deductedAmount) {
        this.deductedAmount = deductedAmount;
    }

    public int getIsApplicable() {
        return isApplicable;
    }

    public String getPopupMessage() {
        return popupMessage;
    }
}
