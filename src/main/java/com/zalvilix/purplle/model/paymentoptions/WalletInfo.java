/*
 * A plain mutable holder for an order total and a balance, both kept as strings exactly as set,
 * with no parsing or checks.
 */
package com.zalvilix.purplle.model.paymentoptions;

public class WalletInfo {
    private String orderTotal;
    private String balance;

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setOrderTotal(String orderTotal) {
        this.orderTotal = orderTotal;
    }

    public String getBalance() {
        return balance;
    }

    public String getOrderTotal() {
        return orderTotal;
    }
}
