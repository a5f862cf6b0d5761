/*
 * Generic holder for one tab entry: Gson reads type, key, value and child, where value and child
 * share the type parameter T, and persona matches by field name. T is known at runtime only if the
 * caller hands Gson the full generic type, for example through a TypeToken.
 */
package com.zalvilix.purplle.model.ItemDetail;

import com.google.gson.annotations.SerializedName;

public class TabWidget<T> {

    @SerializedName("type")
    private String type;

    private Persona persona;

    @SerializedName("key")
    private String key;

    @SerializedName("value")
    private T value;

    @SerializedName("child")
    private T child;

    public T getChild() {
        return child;
    }

    public String getKey() {
        return key;
    }

    public T getValue() {
        return value;
    }

    public String getType() {
        return type;
    }

    public Persona getPersona() {
        return persona;
    }

    public void setPersona(Persona persona) {
        this.persona = persona;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setChild(T child) {
        this.child = child;
    }

    public void setType(String type) {
        this.type = type;
    }
}
