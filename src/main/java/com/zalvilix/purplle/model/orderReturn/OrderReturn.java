/*
 * Holds a server reply about returning an order, filled in by Gson from the JSON keys named in the
 * SerializedName annotations. It carries the reasons a user can pick, the order products that may
 * be returned, a pickup type code and a status string. The getters and setters only read and write
 * the fields; nothing is checked.
 */
package com.zalvilix.purplle.model.orderReturn;

import com.zalvilix.purplle.model.myOrder.OrderProducts;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class OrderReturn {

    @SerializedName("return_reasons")
    private ArrayList<ReturnReason> returnReasons;

    /**
     * The JSON key is the singular "returnable_product" even though it fills a list; changing the
     * annotation value means Gson no longer fills this field.
     */
    @SerializedName("returnable_product")
    private ArrayList<OrderProducts> returnableProducts;

    /**
     * Stays 0 when the reply has no pickup_type key, because Gson leaves primitive fields at their
     * default.
     */
    @SerializedName("pickup_type")
    private int pickupType;

    @SerializedName("status")
    private String status;


    public int getPickupType() {
        return pickupType;
    }



    public ArrayList<ReturnReason> getReturnReasons() {
        return returnReasons;
    }

    public ArrayList<OrderProducts> getReturnableProducts() {
        return returnableProducts;
    }

    public String getStatus() {
        return status;
    }

    public void setPickupType(int pickupType) {
        this.pickupType = pickupType;
    }

    public void setReturnReasons(ArrayList<ReturnReason> returnReasons) {
        this.returnReasons = returnReasons;
    }

    public void setReturnableProducts(ArrayList<OrderProducts> returnableProducts) {
        this.returnableProducts = returnableProducts;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
