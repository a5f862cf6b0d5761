package com.zalvilix.purpllebase.model.common;

import com.google.gson.annotations.SerializedName;
import com.zalvilix.purplle.model.coupon.PopupNotification;

/**
 * The add-to-cart answer (Volley, parsed with Gson): the status and message, the change type, the
 * bag's id and item count, the added item's pricing, the elite membership message, and for an
 * elite plan the membership and the notification to show.
 */
public class AddItemResponse {
    private String status;
    private String message;
    private String type;
    private int count;
    @SerializedName("cart_id")
    private String cartId;
    @SerializedName("data_pricing")
    private DataPricing dataPricing;
    @SerializedName("membership_message")
    private String membershipMessage;
    @SerializedName("popup_notification")
    private PopupNotification popupNotification;
    @SerializedName("elite_pro")
    private ElitePro elitePro;
    @SerializedName("x_id")
    private String xId;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    public String getCartId() {
        return cartId;
    }

    public DataPricing getDataPricing() {
        return dataPricing;
    }

    public String getMembershipMessage() {
        return membershipMessage;
    }

    public PopupNotification getPopupNotification() {
        return popupNotification;
    }

    public ElitePro getElitePro() {
        return elitePro;
    }

    public String getXId() {
        return xId;
    }
}
