package com.zalvilix.purplle.bean.model.wallet;

import com.google.gson.a.c_2;

/**
 * Result of creating an order.
 */
public class CreateOrderResponse {
    private String status;
    @c_2(a = "order_id")
    private String orderId;
    @c_2(a = "transaction_id")
    private String transactionId;
    @c_2(a = "payment_status")
    private String paymentStatus;
    @c_2(a = "payment_group")
    private String paymentGroup;
    @c_2(a = "merchant_id")
    private String merchantId;
    @c_2(a = "redirect_url")
    private String redirectUrl;
    private String message;

    /**
     * There are no setters, so values cannot be changed through this class once the instance
     * exists.
     */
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
