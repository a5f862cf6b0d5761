/*
 * Describes one sample product with price and discount texts and an in-cart marker, and travels
 * between Android components as a Parcelable. writeToParcel writes eight strings and then incart.
 * CREATOR hands the parcel to the protected constructor, which reads the same sequence back.
 */
package com.zalvilix.purplle.bean.model.cart;

import android.os.Parcel;
import android.os.Parcelable;

public class SampleItem implements Parcelable {
    private String id;
    /**
     * Prices and discounts are Strings, so arithmetic needs parsing by the caller.
     */
    private String price;
    private String name;
    private String image;
    private String app_discount;
    private String our_price;
    private String discount;
    private String app_our_price;
    /**
     * This is a boxed Integer so a missing value can stay null. That is why it goes through
     * writeValue and readValue, which record a type tag and can carry null, instead of writeInt.
     */
    private Integer incart;

    /**
     * The read order must match writeToParcel exactly: eight strings from id to app_our_price,
     * then incart as a nullable value. A mismatch shifts every later value.
     */
    protected SampleItem(Parcel in) {
        id = in.readString();
        price = in.readString();
        name = in.readString();
        image = in.readString();
        app_discount = in.readString();
        our_price = in.readString();
        discount = in.readString();
        app_our_price = in.readString();
        // readValue returns Object, hence the cast. The class loader argument is used to resolve
        // the stored type, and a null written earlier comes back as null.
        incart = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<SampleItem> CREATOR = new Creator<SampleItem>() {
        @Override
        public SampleItem createFromParcel(Parcel in) {
            return new SampleItem(in);
        }

        @Override
        public SampleItem[] newArray(int size) {
            return new SampleItem[size];
        }
    };

    /**
     * May return null, so assigning the result to an int unboxes it and throws
     * NullPointerException in that case.
     */
    public Integer getIncart() {
        return incart;
    }

    public void setIncart(Integer incart) {
        this.incart = incart;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getApp_discount() {
        return app_discount;
    }

    public void setApp_discount(String app_discount) {
        this.app_discount = app_discount;
    }

    public String getOur_price() {
        return our_price;
    }

    public void setOur_price(String our_price) {
        this.our_price = our_price;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getApp_our_price() {
        return app_our_price;
    }

    public void setApp_our_price(String app_our_price) {
        this.app_our_price = app_our_price;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(price);
        dest.writeString(name);
        dest.writeString(image);
        dest.writeString(app_discount);
        dest.writeString(our_price);
        dest.writeString(discount);
        dest.writeString(app_our_price);
        // Must stay last to match the value read at the end of the Parcel constructor.
        dest.writeValue(incart);
    }
}
