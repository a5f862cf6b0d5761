/*
 * Generic Gson-mapped widget entry with a key, a type, and a value and a child that share the one
 * type parameter T.
 */
package com.zalvilix.purplle.model.ItemDetail;

import com.google.gson.annotations.SerializedName;

public class DetailWidget<T> {
    @SerializedName("key")
    private String key;
    @SerializedName("type")
    private String type;
    @SerializedName("value")
    private T value;
    @SerializedName("child")
    private T child;
    /**
     * Has no SerializedName annotation and no setter, so outside this class it is set only by
     * reflection such as Gson's, under the name showPersona; otherwise it reads 0.
     */
    private int showPersona;

    public String getKey() {
        return key;
    }

    public String getType() {
        return type;
    }

    public T getValue() {
        return value;
    }

    public T getChild() {
        return child;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public void setChild(T child) {
        this.child = child;
    }

    public int getShowPersona() {
        return showPersona;
    }

}
