/*
 * Describes a shipping or small-cart notice: display texts, an image, a free-shipping threshold
 * and flag, the cart subtotal, small-cart charge details and a list of TextIcons popup entries. It
 * moves through Android parcels. Booleans go in as bytes and the popup list goes last, through
 * TextIcons.CREATOR. smallCartChargeApplied, smallCartMinOrder and smallCartFeePopup have getters
 * but no setters, so outside the parcel constructor nothing here changes them.
 */
package com.zalvilix.purplle.model.cart;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

public class ShippingWidget implements Parcelable {

    private String type;
    private String primaryText;
    private String secondaryText;
    /**
     * Stored as a double, so amounts such as 499.0 survive a parcel round trip exactly, since
     * writeDouble and readDouble copy the value bit for bit.
     */
    private double freeShippingAmount;
    private boolean freeShipping;
    private String image;
    private double cartSubtotal;
    private boolean smallCartChargeApplied;
    private double smallCartMinOrder;
    private boolean isSmallCartWidget;
    /**
     * Popup entries parceled through TextIcons.CREATOR. A null list is written as -1 and read back
     * as null.
     */
    private List<TextIcons> smallCartFeePopup;

    /**
     * Field order must match writeToParcel: three strings, a double, a byte, a string, a double, a
     * byte, a double, a byte, then the list. A mismatch would read bytes of one type as another.
     */
    public ShippingWidget(Parcel in) {
        type = in.readString();
        primaryText = in.readString();
        secondaryText = in.readString();
        freeShippingAmount = in.readDouble();
        // A byte of 1 means true; any non-zero value reads as true.
        freeShipping = in.readByte() != 0;
        image = in.readString();
        cartSubtotal = in.readDouble();
        smallCartChargeApplied = in.readByte() != 0;
        smallCartMinOrder = in.readDouble();
        isSmallCartWidget = in.readByte() != 0;
        smallCartFeePopup = in.createTypedArrayList(TextIcons.CREATOR);
    }

    public static final Creator<ShippingWidget> CREATOR = new Creator<ShippingWidget>() {
        @Override
        public ShippingWidget createFromParcel(Parcel in) {
            return new ShippingWidget(in);
        }

        @Override
        public ShippingWidget[] newArray(int size) {
            return new ShippingWidget[size];
        }
    };

    public double getCartSubtotal() {
        return cartSubtotal;
    }

    public double getFreeShippingAmount() {
        return freeShippingAmount;
    }

    public String getImage() {
        return image;
    }

    public String getPrimaryText() {
        return primaryText;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public List<TextIcons> getSmallCartFeePopup() {
        return smallCartFeePopup;
    }

    public double getSmallCartMinOrder() {
        return smallCartMinOrder;
    }

    public String getType() {
        return type;
    }

    public boolean isFreeShipping() {
        return freeShipping;
    }

    public boolean isSmallCartChargeApplied() {
        return smallCartChargeApplied;
    }

    public boolean isSmallCartWidget() {
        return isSmallCartWidget;
    }

    public void setCartSubtotal(double cartSubtotal) {
        this.cartSubtotal = cartSubtotal;
    }

    public void setFreeShipping(boolean freeShipping) {
        this.freeShipping = freeShipping;
    }

    public void setFreeShippingAmount(double freeShippingAmount) {
        this.freeShippingAmount = freeShippingAmount;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }

    /**
     * Sets isSmallCartWidget, which is read back through isSmallCartWidget().
     */
    public void setSmallCartWidget(boolean isSmallCartWidget) {
        this.isSmallCartWidget = isSmallCartWidget;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(primaryText);
        dest.writeString(secondaryText);
        dest.writeDouble(freeShippingAmount);
        dest.writeByte((byte) (freeShipping ? 1 : 0));
        dest.writeString(image);
        dest.writeDouble(cartSubtotal);
        dest.writeByte((byte) (smallCartChargeApplied ? 1 : 0));
        dest.writeDouble(smallCartMinOrder);
        dest.writeByte((byte) (isSmallCartWidget ? 1 : 0));
        // The list is written last so the constructor can read it after all the fixed-size values.
        dest.writeTypedList(smallCartFeePopup);
    }
}
