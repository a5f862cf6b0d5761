/*
 * Gson maps a wish-list action response onto this class and exposes each value through a read-only
 * getter. Fields are matched to JSON keys by their own names, except dataPricing, which is
 * renamed. Every count is kept as a String, not a number.
 */
package com.zalvilix.purpllebase.model.common;

import com.google.gson.annotations.SerializedName;

public class WishListResponse {
    private String action;
    private String countDislike;
    private String countLike;
    /**
     * Filled from the JSON key product_widget, not from a key named dataPricing.
     */
    @SerializedName("product_widget")
    private DataPricing dataPricing;
    private String message;
    private String status;
    private String type;

    public String getUpdate_count() {
        return update_count;
    }

    private String update_count;

    public String getAction() {
        return action;
    }

    public String getCountDislike() {
        return countDislike;
    }

    public String getCountLike() {
        return countLike;
    }

    public DataPricing getDataPricing() {
        return dataPricing;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }
}
