/*
 * Simple wallet summary with available and pending balances and a terms string. The balances are
 * boxed Integers, so they are null, not 0, when never set.
 */
package com.zalvilix.purplle.model.wallet;

public class Wallet {
    private Integer availableBalance;
    private String tnc;
    private Integer pendingBalance;

    public Integer getAvailableBalance() {
        return availableBalance;
    }

    public Integer getPendingBalance() {
        return pendingBalance;
    }

    public String getTnc() {
        return tnc;
    }

    public void setAvailableBalance(Integer availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setPendingBalance(Integer pendingBalance) {
        this.pendingBalance = pendingBalance;
    }

    public void setTnc(String tnc) {
        this.tnc = tnc;
    }
}
