/*
 * Gson model for a reply holding two nested parts: the key response maps to DortarixErrorResponse
 * and responseMessage maps to DortarixSucessResponse. Beside them sit a numeric code, a status and
 * an order id.
 */
package com.zalvilix.purplle.model.wallet;

import com.google.gson.annotations.SerializedName;

public class DortarixResponse {

    @SerializedName("response")
    private DortarixErrorResponse dortarixErrorResponse;

    @SerializedName("responseMessage")
    private DortarixSucessResponse dortarixSucessResponse;

    private int code;

    private String status ;

    private String orderId;

    public DortarixErrorResponse getDortarixErrorResponse() {
        return dortarixErrorResponse;
    }

    public DortarixSucessResponse getDortarixSucessResponse() {
        return dortarixSucessResponse;
    }

    public int getCode() {
        return code;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }

}
