package com.zalvilix.purpllebase.model.common;

import com.google.gson.annotations.SerializedName;

/** Answer of notifyme: whether the back-in-stock alert was saved, and the product's prices for the event. */
public class OutOfStockNotify {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    @SerializedName("data_pricing")
    private DataPricing dataPricing;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataPricing getDataPricing() {
        return dataPricing;
    }
}
