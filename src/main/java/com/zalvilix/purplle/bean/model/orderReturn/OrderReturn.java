/*
 * Holds a return-request response that Gson fills from JSON: the reasons a customer can choose, a
 * status string, the products that can be returned and an integer pickup type. The class has no
 * logic; every field is reached only through its plain getter and setter. JSON keys map to fields
 * through @SerializedName, and @Expose only matters when Gson is built to skip unexposed fields.
 */
package com.zalvilix.purplle.bean.model.orderReturn;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalvilix.purplle.bean.model.myOrder.OrderProducts;

import java.util.ArrayList;

public class OrderReturn {

    @SerializedName(value = "return_reasons")
    @Expose
    private ArrayList<ReturnReason> returnReasons;
    @SerializedName(value = "status")
    @Expose
    private String status;
    @SerializedName(value="returnable_product")
    @Expose
    private ArrayList<OrderProducts> returnableProducts;
    /**
     * A primitive int, so a response without pickup_type leaves this at 0 rather than null.
     */
    @SerializedName(value = "pickup_type")
    @Expose
    private int pickupType;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<OrderProducts> getReturnableProducts() {
        return returnableProducts;
    }

    public void setReturnableProducts(ArrayList<OrderProducts> returnableProducts) {
        this.returnableProducts = returnableProducts;
    }

    public ArrayList<ReturnReason> getReturnReasons() {
        return returnReasons;
    }

    public void setReturnReasons(ArrayList<ReturnReason> returnReasons) {
        this.returnReasons = returnReasons;
    }

    public int getPickupType() {
        return pickupType;
    }

    public void setPickupType(int pickupType) {
        this.pickupType = pickupType;
    }
}
