/*
 * Pairs a text and a cost string with an optional ShippingWidget and moves all three through
 * Android parcels. The nested widget is written with writeParcelable and read back with
 * ShippingWidget's class loader. The constructor reads in the same order writeToParcel writes:
 * text, cost, widget.
 */
package com.zalvilix.purplle.model.cart;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class SmallCartWidget implements Parcelable {
    public static final Parcelable.Creator<SmallCartWidget> CREATOR = new Parcelable.Creator<SmallCartWidget>() {
        @Override
        public SmallCartWidget createFromParcel(Parcel in) {
            return new SmallCartWidget(in);
        }

        @Override
        public SmallCartWidget[] newArray(int size) {
            return new SmallCartWidget[size];
        }
    };

    private String text;
    private String cost;
    private ShippingWidget widget;

    public SmallCartWidget(Parcel in) {
        this.text = in.readString();
        this.cost = in.readString();

        // readParcelable needs a class loader that can find ShippingWidget and its CREATOR. It
        // returns null when a null widget was written.
        this.widget = (ShippingWidget) in.readParcelable(ShippingWidget.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCost() {
        return cost;
    }

    public String getText() {
        return text;
    }

    public ShippingWidget getWidget() {
        return widget;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setWidget(ShippingWidget widget) {
        this.widget = widget;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        parcel.writeString(this.text);
        parcel.writeString(this.cost);
        // writeParcelable records the widget's class before its contents, so that it can be
        // rebuilt on read. A null widget is allowed.
        parcel.writeParcelable(this.widget, flags);
    }
}
