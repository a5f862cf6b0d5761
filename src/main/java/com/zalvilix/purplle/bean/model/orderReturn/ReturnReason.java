/*
 * Holds one return reason read by Gson; flag has no annotations, so it is matched by its field
 * name and is skipped when Gson keeps only exposed fields.
 */
package com.zalvilix.purplle.bean.model.orderReturn;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReturnReason {
    @SerializedName(value = "name")
    @Expose
    private String reason;
    private int flag;

    public String getReason() {
        return reason;
    }

    public int getFlag() {
        return flag;
    }
}
