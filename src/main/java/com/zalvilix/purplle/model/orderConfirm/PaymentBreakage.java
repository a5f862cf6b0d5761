package com.zalvilix.purplle.model.orderConfirm;

import ne.b_2;

/**
 * Splits the amount across COD, prepaid and wallet, each kept as text and possibly null.
 * OrderDetails reuses this class.
 */
public class PaymentBreakage {

    @b_2("COD")
    private String cod;

    @b_2("Prepaid")
    private String prepaid;

    @b_2("Wallet")
    private String wallet;

    public String getCod() {
        return cod;
    }

    public String getPrepaid() {
        return prepaid;
    }

    public String getWallet() {
        return wallet;
    }
}
