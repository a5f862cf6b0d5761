/*
 * Holds a count and the pids set for the cart and wishlist entries.
 */
package com.zalvilix.purplle.model.user;

import java.util.HashSet;

import com.google.gson.annotations.SerializedName;

public class UserAction {
    private String count;

    /**
     * A HashSet, so repeated ids in pids collapse to one and contains checks take constant time on
     * average.
     */
    @SerializedName("pids")
    private HashSet<String> productIds;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {

        this.count = count;
    }

    public HashSet<String> getProductIds() {
        return productIds;
    }

    public void setProductIds(HashSet<String> productIds) {

        this.productIds = productIds;
    }
}
