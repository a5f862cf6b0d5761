/*
 * Gson target for a payment-options reply: status, message, an optional alert from
 * "alert_message", a redirect deeplink with its "is_redirect" flag, and the ResponseItem that
 * carries options, price, wallet, coupon and saved cards.
 */
package com.zalvilix.purplle.model.wallet;

import com.google.gson.annotations.SerializedName;
import com.zalvilix.purpllebase.model.common.AlertMessage;

public class PaymentOptions {
    private String status;
    private String message;

    @SerializedName("alert_message")
    private AlertMessage alertMessage;

    @SerializedName("redirect_deeplink")
    private String redirectDeeplink;

    private String messageText;

    /**
     * Gson runs the implicit no-argument constructor, so this stays 0 when "is_redirect" is
     * missing; the setters let code change the redirect after parsing.
     */
    @SerializedName("is_redirect")
    private int redirectToDeeplink = 0;

    private ResponseItem response;

    public AlertMessage getAlertMessage() {
        return alertMessage;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageText() {
        return messageText;
    }

    public String getRedirectDeeplink() {
        return redirectDeeplink;
    }

    public int getRedirectToDeeplink() {
        return redirectToDeeplink;
    }

    public ResponseItem getResponse() {
        return response;
    }

    public String getStatus() {
        return status;
    }

    public void setRedirectDeeplink(String redirectDeeplink) {
        this.redirectDeeplink = redirectDeeplink;
    }

    public void setRedirectToDeeplink(int redirectToDeeplink) {
        this.redirectToDeeplink = redirectToDeeplink;
    }
}
