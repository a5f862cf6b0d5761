package com.zalvilix.purplle.model.newPaymentResponse;

import ne.b_2;

/**
 * Payment result holder, and every field may be null. Getters return the stored otherInfo and
 * offerDetails objects, so changes made through them affect this response.
 */
public class NewJustPayResponse {


    @b_2("orderId")
    private String orderId;
    @b_2("action")
    private String action;
    @b_2("status")
    private String status;
    @b_2("otherInfo")
    private OtherInfo otherInfo;

    /**
     * bankErrorMessage and bankErrorCode are separate strings. Nothing here keeps them consistent
     * with each other or with status.
     */
    @b_2("bankErrorMessage")
    private String bankErrorMessage;

    @b_2("offerDetails")
    private OfferDetails offerDetails;


    @b_2("bankErrorCode")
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
