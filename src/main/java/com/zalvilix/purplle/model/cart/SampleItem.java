/*
 * One sample product with its price and discount strings, an in-cart count and a checked flag,
 * moved through Android parcels. The constructor and writeToParcel must agree on one field order.
 * incart travels as a plain int, so a null count becomes 0 after a round trip. The SerializedName
 * annotation ties the JSON key "our_price" to app_our_price.
 */
package com.zalvilix.purplle.model.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SampleItem implements Parcelable {
    public static final Creator<SampleItem> CREATOR = new Creator<SampleItem>() {
        @Override
        public SampleItem createFromParcel(Parcel parcel) {
            return new SampleItem(parcel);
        }

        @Override
        public SampleItem[] newArray(int size) {
            return new SampleItem[size];
        }
    };
    
    private String app_discount;
    
    /**
     * The JSON key is "our_price", but the value is read through getApp_our_price.
     */
    @SerializedName("our_price")
    private String app_our_price;
    
    /**
     * Boxed, so it can be null before it is set. After passing through a parcel it is never null.
     */
    private Integer incart;
    private String discount;
    private String image;
    private String name;
    private String price;
    private String id;
    private boolean idChecked;


    /**
     * Reads in the order writeToParcel writes: id, price, name, image, app_discount, discount,
     * app_our_price, incart, idChecked.
     */
    public SampleItem(Parcel in) {
        this.id = in.readString();
        this.price = in.readString();
        this.name = in.readString();
        this.image = in.readString();
        this.app_discount = in.readString();

        this.discount = in.readString();
        this.app_our_price = in.readString();
        // Incart travels as a plain int; writeToParcel writes a missing incart as 0.
        this.incart = in.readInt();
        // Any non-zero byte reads as true; writeToParcel only ever writes 1 or 0.
        this.idChecked = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getApp_our_price() {
        return app_our_price;
    }

    public String getDiscount() {
        return discount;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public Integer getIncart() {
        return incart;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public boolean isIdChecked() {
        return idChecked;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setIdChecked(boolean idChecked) {
        this.idChecked = idChecked;
    }

    public void setIncart(Integer incart) {
        this.incart = incart;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id);
        parcel.writeString(this.price);
        parcel.writeString(this.name);
        parcel.writeString(this.image);
        parcel.writeString(this.app_discount);

        parcel.writeString(this.discount);
        parcel.writeString(this.app_our_price);
        // The null check is needed because passing a null Integer to writeInt would unbox it and
        // throw NullPointerException.
        parcel.writeInt(this.incart != null ? this.incart : 0);
        parcel.writeByte((byte) (this.idChecked ? 1 : 0));
    }
}
