/*
 * One return reason parsed by Gson: the JSON key "name" fills reason, and flag is read under its
 * own field name.
 */
package com.zalvilix.purplle.model.orderReturn;

import com.google.gson.annotations.SerializedName;

public class ReturnReason {

    @SerializedName("name")
    private String reason;

    private int flag;

    public int getFlag() {
        return flag;
    }

    public String getReason() {
        return reason;
    }
}
