/*
 * Read-only Gson model for order and transaction ids, payment status and group, redirect targets
 * and a nested CreateOrderAdditionalInfo. It has no setters, so values come only from parsing.
 */
package com.zalvilix.purplle.model.wallet;

import com.google.gson.annotations.SerializedName;

public class CreateOrderResponse {

    @SerializedName("transaction_id")
    private String transactionId;

    @SerializedName("redirect_deeplink")
    private String redirectDeeplink;

    @SerializedName("redirect_url")
    private String redirectUrl;

    @SerializedName("merchant_id")
    private String merchantId;

    @SerializedName("order_id")
    private String orderId;

    /**
     * The JSON key is_redirect holds an int that stays 0 when the key is absent.
     * getRedirectToDeeplink returns that number, so callers compare it instead of treating it as a
     * boolean.
     */
    @SerializedName("is_redirect")
    private int redirectToDeeplink = 0;

    @SerializedName("payment_status")
    private String paymentStatus;

    @SerializedName("payment_group")
    private String paymentGroup;

    @SerializedName("additional_info")
    private CreateOrderAdditionalInfo additionalInfo;

    private String status;

    private String message;

    private String moduleType;

    public CreateOrderAdditionalInfo getAdditionalInfo() {
        return additionalInfo;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMessage() {
        return message;
    }

    public String getModuleType() {
        return moduleType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPaymentGroup() {
        return paymentGroup;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getRedirectDeeplink() {
        return redirectDeeplink;
    }


    public int getRedirectToDeeplink() {
        return redirectToDeeplink;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getStatus() {
        return status;
    }

    public String getTransactionId() {
        return transactionId;
    }



}
