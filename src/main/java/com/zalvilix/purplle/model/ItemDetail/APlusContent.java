/*
 * Key and type pair whose content is held either as a typed value or as a string, and which can
 * travel through an Android Parcel. Only key, type and valueString go into the parcel; the generic
 * value does not. An object rebuilt from a parcel therefore has a null value until setValue is
 * called.
 */
package com.zalvilix.purplle.model.ItemDetail;

import android.os.Parcel;
import android.os.Parcelable;

public class APlusContent<T> implements Parcelable {
    String key;
    String type;
    T value;
    String valueString;

    /**
     * Reads the strings in the same order writeToParcel writes them, key, type, valueString;
     * changing one order without the other swaps fields.
     */
    public APlusContent(Parcel in) {
        key = in.readString();
        type = in.readString();
        valueString = in.readString();
    }

    /**
     * Raw-typed creator, so rebuilt objects carry no type argument for value.
     */
    public static final Creator<APlusContent> CREATOR = new Creator<APlusContent>() {
        @Override
        public APlusContent createFromParcel(Parcel in) {
            return new APlusContent(in);
        }

        @Override
        public APlusContent[] newArray(int size) {
            return new APlusContent[size];
        }
    };

    public String getKey() {
        return key;
    }

    public String getType() {
        return type;
    }

    public T getValue() {
        return value;
    }

    public String getValueString() {
        return valueString;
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

    public void setValueString(String valueString) {
        this.valueString = valueString;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(key);
        parcel.writeString(type);
        parcel.writeString(valueString);
    }
}
