/*
 * UPI validation reply as Gson reads it: customer name, status, "vpa" and "x_id", with setters as
 * well as getters. Every field has an explicit @SerializedName, so renaming a Java field leaves
 * the JSON mapping unchanged.
 */
package com.zalvilix.purplle.model.wallet;

import com.google.gson.annotations.SerializedName;

public class UpiValidationResponse {
    @SerializedName("customer_name")
    private String customerName;
    @SerializedName("status")
    private String status;
    @SerializedName("vpa")
    private String vpa;
    @SerializedName("x_id")
    private String xId;

    public String getCustomerName() {
        return customerName;
    }

    public String getStatus() {
        return status;
    }

    public String getVpa() {
        return vpa;
    }

    public String getXId() {
        return xId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVpa(String vpa) {
        this.vpa = vpa;
    }

    public void setXId(String xId) {
        this.xId = xId;
    }
}
