/*
 * Gson target describing the Simpl payment method: amount, availability and applicability flags,
 * payment type, image, value, offer, messages, name and button text. Its flags are ints, not
 * booleans.
 */
package com.zalvilix.purplle.model.wallet;

import com.google.gson.annotations.SerializedName;

public class SimplPayment {

    private String amount;
    @SerializedName("popup_message")
    private String popupMessage;

    /**
     * Starts at 1 and keeps that value when "is_applicable" is missing, because Gson runs the
     * implicit no-argument constructor; the other int flags default to 0.
     */
    @SerializedName("is_applicable")
    private int isApplicable = 1;

    @SerializedName("payment_type")
    private String paymentType;

    @SerializedName("is_available")
    private int isAvailable;

    private String image;

    private int isActive;

    private String value;
    private String offer;
    private String message;

    private String buttonText;
    private String name;

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getImage() {
        return image;
    }

    public int getIsActive() {
        return isActive;
    }

    public String getPopupMessage() {
        return popupMessage;
    }

    public int getIsApplicable() {
        return isApplicable;
    }

    public String getValue() {
        return value;
    }

    public String getOffer() {
        return offer;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getPaymentType() {
        return paymentType;
    }

    /**
     * Returns the int flag read from "is_available", not a boolean.
     */
    public int isAvailable() {
        return isAvailable;
    }
}
