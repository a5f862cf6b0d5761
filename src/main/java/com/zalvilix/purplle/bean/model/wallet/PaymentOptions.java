/*
 * Top-level envelope of a payment options response as Gson maps it: a status, a message, an alert
 * bound to alert_message, a message text and the ResponseItem carrying the payload, exposed
 * through getters only.
 */
package com.zalvilix.purplle.bean.model.wallet;

import com.google.gson.annotations.SerializedName;
import com.zalvilix.purpllesalon.model.AlertMessage;

public class PaymentOptions {
    private String status;
    private String message;
    @SerializedName("alert_message")
    private AlertMessage alertMessage;
    private String messageText;
    private ResponseItem response;

    public ResponseItem getResponse() {
        return response;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageText() {
        return messageText;
    }

    public AlertMessage getAlertMessage() {
        return alertMessage;
    }
}
