package com.zalvilix.purplle.model.cart;

import ne.b_2;

/**
 * HasSlots is a primitive, so it reads false until set.
 */
public class SlottedDeliveryDetails {
    @b_2("hasSlots")
    private boolean hasSlots;

    public boolean getHasSlots() {
        return hasSlots;
    }

    public void setHasSlots(boolean hasSlots) {
        this.hasSlots = hasSlots;
    }
}
