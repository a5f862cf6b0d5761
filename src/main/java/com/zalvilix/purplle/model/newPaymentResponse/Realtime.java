/*
 * Carries the realtime block of a payment response: request, client, merchant and customer
 * identifiers, the environment, signature data and several flag-like values. Every field is a
 * String, so Gson passes even numeric or boolean JSON values through as text, and callers must
 * compare or parse them. Each field has a plain getter and setter, with no check or conversion
 * between them.
 */
package com.zalvilix.purplle.model.newPaymentResponse;

import com.google.gson.annotations.SerializedName;

public class Realtime {

    /**
     * Each annotation must match its JSON key exactly; renaming the Java field is harmless, but
     * changing the annotation string leaves that field null without any error.
     */
    @SerializedName("requestId")
    private String requestId;
    @SerializedName("signature")
    private String signature;
    /**
     * backPressed is text, not a boolean, so a JSON true arrives as the string "true" and any
     * check must compare against that exact text.
     */
    @SerializedName("backPressed")
    private String backPressed;
    @SerializedName("clientId")
    private String clientId;
    @SerializedName("merchantKeyId")
    private String merchantKeyId;
    @SerializedName("environment")
    private String environment;
    @SerializedName("isWrapper")
    private String isWrapper;
    @SerializedName("customerId")
    private String customerId;
    /**
     * Gson matches the key eligibiltyInInitiate letter for letter, so the annotation must keep
     * this spelling for the field to be filled.
     */
    @SerializedName("eligibiltyInInitiate")
    private String eligibiltyInInitiate;
    @SerializedName("lastVisitedUrl")
    private String lastVisitedUrl;
    @SerializedName("merchantId")
    private String merchantId;
    @SerializedName("merchantLoader")
    private String merchantLoader;
    @SerializedName("shouldCreateCustomer")
    private String shouldCreateCustomer;
    /**
     * clientAuthToken and signature are carried as opaque text; nothing here reads or changes
     * them, so callers get back exactly what was parsed or set.
     */
    @SerializedName("clientAuthToken")
    private String clientAuthToken;
    @SerializedName("signaturePayload")
    private String signaturePayload;

    public String getBackPressed() {
        return backPressed;
    }

    public String getClientAuthToken() {
        return clientAuthToken;
    }

    public String getClientId() {
        return clientId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getEligibiltyInInitiate() {
        return eligibiltyInInitiate;
    }

    public String getEnvironment() {
        return environment;
    }

    public String getIsWrapper() {
        return isWrapper;
    }

    public String getLastVisitedUrl() {
        return lastVisitedUrl;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantKeyId() {
        return merchantKeyId;
    }

    public String getMerchantLoader() {
        return merchantLoader;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getShouldCreateCustomer() {
        return shouldCreateCustomer;
    }

    public String getSignature() {
        return signature;
    }

    public String getSignaturePayload() {
        return signaturePayload;
    }

    /**
     * Setters overwrite without validation, so they accept null, and the matching getter then
     * returns null.
     */
    public void setBackPressed(String backPressed) {
        this.backPressed = backPressed;
    }

    public void setClientAuthToken(String clientAuthToken) {
        this.clientAuthToken = clientAuthToken;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setEligibiltyInInitiate(String eligibiltyInInitiate) {
        this.eligibiltyInInitiate = eligibiltyInInitiate;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public void setIsWrapper(String isWrapper) {
        this.isWrapper = isWrapper;
    }

    public void setLastVisitedUrl(String lastVisitedUrl) {
        this.lastVisitedUrl = lastVisitedUrl;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantKeyId(String merchantKeyId) {
        this.merchantKeyId = merchantKeyId;
    }

    public void setMerchantLoader(String merchantLoader) {
        this.merchantLoader = merchantLoader;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setShouldCreateCustomer(String shouldCreateCustomer) {
        this.shouldCreateCustomer = shouldCreateCustomer;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSignaturePayload(String signaturePayload) {
        this.signaturePayload = signaturePayload;
    }
}
