/*
 * Wallet state for checkout as Gson maps it. It holds an applicability flag, a popup message, a
 * string id and int amounts for balance, remaining balance, deducted amount, remaining total, cart
 * total and cash-on-delivery cart total, plus a flag for hiding payment options.
 */
package com.zalvilix.purplle.bean.model.wallet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WalletData {
    @SerializedName("is_applicable")
    @Expose
    private int isApplicable;
    @SerializedName("popup_message")
    @Expose
    private String popupMessage;
    private String id;
    private int balance;
    @SerializedName("remaining_balance")
    @Expose
    private int remainingBalance;
    @SerializedName("deducted_amount")
    @Expose
    private int deductedAmount;
    @SerializedName("remaining_total")
    @Expose
    private int remainingTotal;
    @SerializedName("cart_total")
    @Expose
    private int cartTotal;

    private int codCartTotal;

    /**
     * hide_paymentoptions is an int flag, returned unchanged by getHidePaymentOption.
     */
    @SerializedName("hide_paymentoptions")
    @Expose
    private int hidePaymentOption;

    public int getCartTotal() {
        return cartTotal;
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

    public int getBalance() {
        return balance;
    }

    public int getDeductedAmount() {
        return deductedAmount;
    }

    public int getRemainingBalance() {
        return remainingBalance;
    }

    public int getRemainingTotal() {
        return remainingTotal;
    }

    public int getIsApplicable() {
        return isApplicable;
    }

    public String getPopupMessage() {
        return popupMessage;
    }

    public int getCodCartTotal() {
        return codCartTotal;
    }

    public void setCodCartTotal(int codCartTotal) {
        this.codCartTotal = codCartTotal;
    }

    public int getHidePaymentOption() {
        return hidePaymentOption;
    }
}
