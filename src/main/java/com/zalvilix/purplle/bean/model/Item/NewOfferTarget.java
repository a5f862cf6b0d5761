/*
 * Describes where an offer leads: a type string, an optional numeric type id, a loosely typed
 * value and a custom string, all bound by Gson.
 */
package com.zalvilix.purplle.bean.model.Item;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewOfferTarget {

    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("type_id")
    private Integer typeId;
    @Expose
    @SerializedName("typeValue")
    private Object typeValue;

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    @Expose
    @SerializedName("custom")
    private String custom;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public Object getTypeValue() {
        return typeValue;
    }

    public void setTypeValue(Object typeValue) {
        this.typeValue = typeValue;
    }

}
