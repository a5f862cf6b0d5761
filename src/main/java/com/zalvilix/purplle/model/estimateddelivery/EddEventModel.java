/*
 * Gson-mapped record for one estimated-delivery event: a cart id, a fulfillment type, and two int
 * values read from the max_date_event and min_date_event keys, each left at 0 when its key is
 * absent. fulfillmentType has no setter, so only deserialization fills it.
 */
package com.zalvilix.purplle.model.estimateddelivery;

import com.google.gson.annotations.SerializedName;

public class EddEventModel {

    @SerializedName("cart_id")
    private String cartId;

    @SerializedName("fulfillment_type")
    private String fulfillmentType;

    @SerializedName("max_date_event")
    private int maxDateEvent;

    @SerializedName("min_date_event")
    private int minDateEvent;

    public String getCartId() {
        return cartId;
    }

    public String getFulfillmentType() {
        return fulfillmentType;
    }

    public int getMaxDateEvent() {
        return maxDateEvent;
    }

    public int getMinDateEvent() {
        return minDateEvent;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public void setMaxDateEvent(int maxDateEvent) {
        this.maxDateEvent = maxDateEvent;
    }

    public void setMinDateEvent(int minDateEvent) {
        this.minDateEvent = minDateEvent;
    }

}
