/*
 * Carries an item's price and stock text, filled by Gson from JSON and copied between Android
 * components through Parcelable. Every price, discount and count is kept as a String, so callers
 * parse or show the text as it came. writeToParcel and CREATOR.createFromParcel form a pair that
 * must stay in step: six strings, written and read in the same order. stockCount and variantsCount
 * are bound from JSON but not written to the parcel, so a copy rebuilt from a Parcel holds null
 * for both.
 */
package com.zalvilix.purplle.bean.model.Item;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Availability implements Parcelable {

    @Expose
    @SerializedName("mrp")
    private String mrp;
    @Expose
    @SerializedName("offer_price")
    private String offerPrice;
    @Expose
    @SerializedName("stockStatus")
    private String stockStatus;

    public String getStockCount() {
        return stockCount;
    }

    public void setStockCount(String stockCount) {
        this.stockCount = stockCount;
    }

    @SerializedName("stock_count")
    private String stockCount;

    public String getVariantsCount() {
        return variantsCount;
    }

    public void setVariantsCount(String variantsCount) {
        this.variantsCount = variantsCount;
    }

    @SerializedName("variants_count")
    private String variantsCount;

    public String getMrp() {
        return mrp;
    }

    public void setMrp(String mrp) {
        this.mrp = mrp;
    }

    public String getOfferPrice() {
        return offerPrice;
    }

    public void setOfferPrice(String offerPrice) {
        this.offerPrice = offerPrice;
    }

    public String getStockStatus() {
        return stockStatus;
    }

    public void setStockStatus(String stockStatus) {
        this.stockStatus = stockStatus;
    }

    @Expose
    @SerializedName("offer_discount")
    private String discount;
    @Expose
    @SerializedName("specialofferPrice")
    private String specialOfferPrice;
    @Expose
    @SerializedName("specialofferText")
    private String specialOfferText;

    @Override
    public int describeContents() {
        // Zero flags that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Order here is the wire format: mrp, offerPrice, stockStatus, discount, specialOfferPrice,
     * specialOfferText. Adding a field means adding it at the same position in createFromParcel,
     * or later reads shift by one and land in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mrp);
        parcel.writeString(offerPrice);
        parcel.writeString(stockStatus);
        parcel.writeString(discount);
        parcel.writeString(specialOfferPrice);
        parcel.writeString(specialOfferText);
    }

    /**
     * Android finds this static field by name when it rebuilds an Availability from a Parcel, so
     * it must stay public, static and named CREATOR.
     */
    public static final Creator<Availability> CREATOR = new Creator<Availability>() {
        @Override
        public Availability createFromParcel(Parcel parcel) {
            // Builds the object with the default constructor and then reads the six strings in the
            // order writeToParcel wrote them. For example, the third readString always becomes
            // stockStatus.
            Availability availability = new Availability();
            availability.mrp = parcel.readString();
            availability.offerPrice = parcel.readString();
            availability.stockStatus = parcel.readString();
            availability.discount = parcel.readString();
            availability.specialOfferPrice = parcel.readString();
            availability.specialOfferText = parcel.readString();
            return availability;
        }
        @Override
        public Availability[] newArray(int i) {
            // Returns an array of nulls of the requested size, which Android fills when it reads
            // typed arrays.
            return new Availability[i];
        }
    };

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getSpecialOfferPrice() {
        return specialOfferPrice;
    }

    public void setSpecialOfferPrice(String specialOfferPrice) {
        this.specialOfferPrice = specialOfferPrice;
    }

    public String getSpecialOfferText() {
        return specialOfferText;
    }

    public void setSpecialOfferText(String specialOfferText) {
        this.specialOfferText = specialOfferText;
    }
}
