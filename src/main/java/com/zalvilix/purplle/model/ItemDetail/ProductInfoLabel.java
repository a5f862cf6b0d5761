/*
 * A display text with an optional deep link. Gson fills it from "app_text_info" and "deep_link",
 * and Parcels carry it as two strings that are written and read in the same order.
 */
package com.zalvilix.purplle.model.ItemDetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProductInfoLabel implements Parcelable {

    /**
     * Package-private fields, so classes in this package can read them without the getters.
     */
    @SerializedName("deep_link")
    String deepLink;

    @SerializedName("app_text_info")
    String displayText;

    public ProductInfoLabel() {
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // deepLink goes first and displayText second. The constructor must read them in this
        // order, or the two strings swap silently.
        parcel.writeString(this.deepLink);
        parcel.writeString(this.displayText);
    }

    public ProductInfoLabel(Parcel in) {
        this.deepLink = in.readString();
        this.displayText = in.readString();
    }

    public static final Creator<ProductInfoLabel> CREATOR = new Creator<ProductInfoLabel>() {
        @Override
        public ProductInfoLabel createFromParcel(Parcel in) {
            return new ProductInfoLabel(in);
        }

        @Override
        public ProductInfoLabel[] newArray(int size) {
            return new ProductInfoLabel[size];
        }
    };
}
