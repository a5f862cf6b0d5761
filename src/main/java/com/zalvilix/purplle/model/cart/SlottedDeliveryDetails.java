/*
 * Holds one flag, taken from the JSON key "hasSlots", telling whether delivery slots exist.
 */
package com.zalvilix.purplle.model.cart;

import com.google.gson.annotations.SerializedName;

public class SlottedDeliveryDetails {
    @SerializedName("hasSlots")
    private boolean hasSlots;

    public boolean getHasSlots() {
        return hasSlots;
    }

    public void setHasSlots(boolean hasSlots) {
        this.hasSlots = hasSlots;
    }
}
