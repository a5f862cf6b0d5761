package com.zalvilix.purplle.model.notification;

import com.google.gson.annotations.SerializedName;

/** One row of the notification inbox: its type (which view draws it) and the notification itself. */
public class Widget {

    @SerializedName("type")
    private String type;

    @SerializedName("list")
    private List list;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List getList() {
        return list;
    }
}
