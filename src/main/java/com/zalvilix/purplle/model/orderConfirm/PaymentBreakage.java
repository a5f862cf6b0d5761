/*
 * Holds how an order's amount splits across COD, prepaid and wallet, read from the case-sensitive
 * keys "COD", "Prepaid" and "Wallet". Both orderConfirm.Order and orderDetails.OrderDetails nest
 * it, and it is read-only.
 */
package com.zalvilix.purplle.model.orderConfirm;

import com.google.gson.annotations.SerializedName;

public class PaymentBreakage {

    @SerializedName("COD")
    private String cod;

    @SerializedName("Prepaid")
    private String prepaid;

    @SerializedName("Wallet")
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
