/*
 * Carries one pricing line of an order, stored entirely as strings, and moves it through Android
 * parcels. Each entry can hold child entries of the same type, so one object can be the root of a
 * tree of pricing lines. writeToParcel writes ten strings and then the child list. The Parcel
 * constructor reads them back in the same order and rebuilds the children through CREATOR. The
 * getters and setters only read or replace fields, with no parsing or checks.
 */
package com.zalvilix.purplle.model.cart;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class OrderPricing implements Parcelable {

    String active;

    /**
     * Nested pricing lines of the same type. The field may be null: writeTypedList writes a null
     * list as -1, and createTypedArrayList turns that back into null rather than an empty list.
     */
    ArrayList<OrderPricing> children;

    String discounted;

    String isRequired;

    String label;

    String labelHexCode;

    String message;

    String name;

    String originalValue;

    String title;

    String value;


    /**
     * Reads fields in exactly the order writeToParcel writes them (name, value, label, active,
     * originalValue, message, labelHexCode, discounted, isRequired, title, children). Reordering
     * one side without the other would put values into the wrong fields.
     */
    public OrderPricing(Parcel in) {
        this.name = in.readString();
        this.value = in.readString();
        this.label = in.readString();
        this.active = in.readString();
        this.originalValue = in.readString();
        this.message = in.readString();
        this.labelHexCode = in.readString();
        this.discounted = in.readString();
        this.isRequired = in.readString();
        this.title = in.readString();
        // Recursive: each child is rebuilt by this same constructor through CREATOR, so the whole
        // nested tree is restored in one pass.
        this.children = in.createTypedArrayList(OrderPricing.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getActive() {
        return active;
    }

    public ArrayList<OrderPricing> getChildren() {
        return children;
    }

    public String getDiscounted() {
        return discounted;
    }

    public String getIsRequired() {
        return isRequired;
    }

    public String getLabel() {
        return label;
    }

    public String getLabelHexCode() {
        return labelHexCode;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getOriginalValue() {
        return originalValue;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public void setChildren(ArrayList<OrderPricing> children) {
        this.children = children;
    }

    public void setDiscounted(String discounted) {
        this.discounted = discounted;
    }

    public void setIsRequired(String isRequired) {
        this.isRequired = isRequired;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLabelHexCode(String labelHexCode) {
        this.labelHexCode = labelHexCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalValue(String originalValue) {
        this.originalValue = originalValue;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
        parcel.writeString(this.value);
        parcel.writeString(this.label);
        parcel.writeString(this.active);
        parcel.writeString(this.originalValue);
        parcel.writeString(this.message);
        parcel.writeString(this.labelHexCode);
        parcel.writeString(this.discounted);
        parcel.writeString(this.isRequired);
        parcel.writeString(this.title);
        // Written last so that the constructor reads it last. Children are written with their own
        // writeToParcel, so nesting is preserved.
        parcel.writeTypedList(this.children);
    }

    /**
     * Used by Android to recreate instances from a parcel, and by the constructor itself to
     * rebuild each child entry.
     */
    public static final Parcelable.Creator<OrderPricing> CREATOR = new Parcelable.Creator<OrderPricing>() {
        @Override
        public OrderPricing createFromParcel(Parcel parcel) {
            return new OrderPricing(parcel);
        }

        @Override
        public OrderPricing[] newArray(int size) {
            return new OrderPricing[size];
        }
    };
}
