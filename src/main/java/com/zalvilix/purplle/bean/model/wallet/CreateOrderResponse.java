/*
 * Read-only result of creating an order: status, message, order and transaction ids, payment
 * details and a redirect URL, mapped by Gson from snake_case keys. With no setters, values come
 * only from parsing. Every field is a String and none is checked here.
 */
package com.zalvilix.purplle.bean.model.wallet;

import com.google.gson.annotations.SerializedName;

public class CreateOrderResponse {
    private String status;
    @SerializedName(value = "order_id")
    private String orderId;
    @SerializedName(value = "transaction_id")
    private String transactionId;
    @SerializedName(value = "payment_status")
    private String paymentStatus;
    @SerializedName(value = "payment_group")
    private String paymentGroup;
    @SerializedName(value = "merchant_id")
    private String merchantId;
    /**
     * Null when "redirect_url" is absent, so callers check it before using it.
     */
    @SerializedName(value = "redirect_url")
    private String redirectUrl;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getPaymentGroup() {
        return paymentGroup;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getMessage() {
        return message;
    }
}
