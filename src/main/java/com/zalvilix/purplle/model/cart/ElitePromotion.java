/*
 * Wraps a promotions object whose public views list Gson fills from a views key.
 */
package com.zalvilix.purplle.model.cart;

import java.util.List;

public class ElitePromotion {
    public List<View> views;

    public List<View> getViews() {
        return views;
    }
}
