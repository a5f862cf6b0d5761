/*
 * Top level of a payment result parsed by Gson. The order id, action, status and bank error fields
 * sit here, and nested objects hold the rest. OtherInfo holds Realtime and DropoutReason, and
 * OfferDetails hangs off here too. Each nested getter returns null when its key is absent, so a
 * chain such as getOtherInfo().getRealtime() needs a null check at each step.
 */
package com.zalvilix.purplle.model.newPaymentResponse;

import com.google.gson.annotations.SerializedName;

public class NewJustPayResponse {


    @SerializedName("orderId")
    private String orderId;
    @SerializedName("action")
    private String action;
    @SerializedName("status")
    private String status;
    @SerializedName("otherInfo")
    private OtherInfo otherInfo;

    @SerializedName("bankErrorMessage")
    private String bankErrorMessage;

    @SerializedName("offerDetails")
    private OfferDetails offerDetails;


    /**
     * bankErrorCode is a String, so a numeric code in the JSON arrives as its text form.
     */
    @SerializedName("bankErrorCode")
    private String bankErrorCode;

    public String getAction() {
        return action;
    }

    public String getBankErrorCode() {
        return bankErrorCode;
    }

    public String getBankErrorMessage() {
        return bankErrorMessage;
    }

    public OfferDetails getOfferDetails() {
        return offerDetails;
    }

    public String getOrderId() {
        return orderId;
    }

    public OtherInfo getOtherInfo() {
        return otherInfo;
    }

    public String getStatus() {
        return status;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setBankErrorCode(String bankErrorCode) {
        this.bankErrorCode = bankErrorCode;
    }

    public void setBankErrorMessage(String bankErrorMessage) {
        this.bankErrorMessage = bankErrorMessage;
    }

    public void setOfferDetails(OfferDetails offerDetails) {
        this.offerDetails = offerDetails;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOtherInfo(OtherInfo otherInfo) {
        this.otherInfo = otherInfo;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
