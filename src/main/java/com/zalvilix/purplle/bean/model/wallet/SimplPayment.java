/*
 * Gson-filled description of one payment choice: availability and activity as int flags, plus
 * name, type, value, message, offer, image, popup message and button text as strings.
 */
package com.zalvilix.purplle.bean.model.wallet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SimplPayment {
    private String name;
    @SerializedName("is_available")
    @Expose
    private int isAvailable;
    @SerializedName("payment_type")
    @Expose
    private String paymentType;

    /**
     * Despite the is prefix this returns the raw int from is_available rather than a boolean.
     */
    public int isAvailable() {
        return isAvailable;
    }


    public String getPopupMessage() {
        return popupMessage;
    }

    @SerializedName("popup_message")
    @Expose
    private String popupMessage;
    private String value;
    private String message;
    private String offer;
    private String image;
    private int isActive;
    private String buttonText;

    public String getPaymentType() {
        return paymentType;
    }

    public String getOffer() {
        return offer;
    }

    public String getMessage() {
        return message;
    }

    public String getImage() {
        return image;
    }

    public String getValue() {
        return value;
    }

    public int getIsActive() {
        return isActive;
    }

    public String getName() {
        return name;
    }

    public String getButtonText() {
        return buttonText;
    }

    /**
     * buttonText is the only field with a setter, so it alone can be replaced after Gson builds
     * the object.
     */
    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }
}
