package com.zalvilix.purpllebase.model.common;

import com.google.gson.annotations.SerializedName;
import com.zalvilix.purplle.model.common.DataPricing;

/**
 * The add-to-cart answer (Volley, parsed with Gson): the status and message, the change type, the
 * bag's id and item count, the added item's pricing and the elite membership message.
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
}
