/*
 * Gson fills the fields from the product JSON using the annotated keys, and Parcelable carries
 * them between screens through the constructor and writeToParcel. All prices stay strings, while
 * the discount, count and complimentary fields are ints that read 0 when the JSON leaves them out.
 */
package com.zalvilix.purplle.model.ItemDetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A product's prices and stock, kept as the strings that were sent. stockStatus "1" means in stock.
 */
public class Availability implements Parcelable {

    /**
     * With no annotation, Gson's default naming matches this field and stockStatus by their own
     * names.
     */
    private String mrp;
    @SerializedName("offer_price")
    private String offerPrice;
    @SerializedName("our_price")
    private String ourPrice;
    private String stockStatus;
    @SerializedName("discount")
    private String discount;
    @SerializedName("discount_price")
    private String discountPrice;
    @SerializedName("specialofferPrice")
    private String specialOfferPrice;
    @SerializedName("total_discount")
    private int totalDiscount;
    @SerializedName("offer_discount")
    private int offerDiscount;
    @SerializedName("all_seller_iapo_count")
    private int allSellerIapoCount;
    /**
     * An int flag, not a boolean; the getter returns the raw value.
     */
    @SerializedName("is_complimentary")
    private int isComplimentary;
    @SerializedName("complimentary_text")
    private String complimentaryText;
    @SerializedName("complimentary_text_color_code")
    private String complimentaryTextColorCode;

    /**
     * Gson uses this no-argument constructor, which leaves any field it does not find at its
     * default.
     */
    public Availability() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: seven strings, three ints, then two
     * strings. Moving, adding or dropping a field on one side only shifts every later read onto
     * the wrong value.
     */
    protected Availability(Parcel in) {
        mrp = in.readString();
        offerPrice = in.readString();
        ourPrice = in.readString();
        stockStatus = in.readString();
        discount = in.readString();
        discountPrice = in.readString();
        specialOfferPrice = in.readString();
        totalDiscount = in.readInt();
        offerDiscount = in.readInt();
        isComplimentary = in.readInt();
        complimentaryText = in.readString();
        complimentaryTextColorCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel writes null strings as well, and readString gives them back as null, so unset
        // prices survive the round trip.
        dest.writeString(mrp);
        dest.writeString(offerPrice);
        dest.writeString(ourPrice);
        dest.writeString(stockStatus);
        dest.writeString(discount);
        dest.writeString(discountPrice);
        dest.writeString(specialOfferPrice);
        // The ints go between the two runs of strings, and the constructor must read them at this
        // exact spot.
        dest.writeInt(totalDiscount);
        dest.writeInt(offerDiscount);
        dest.writeInt(isComplimentary);
        dest.writeString(complimentaryText);
        dest.writeString(complimentaryTextColorCode);
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR to rebuild the object; createFromParcel delegates to
     * the protected constructor, so that constructor and writeToParcel must change together.
     */
    public static final Creator<Availability> CREATOR = new Creator<Availability>() {
        @Override
        public Availability createFromParcel(Parcel in) {
            return new Availability(in);
        }

        @Override
        public Availability[] newArray(int size) {
            // newArray only makes an array of nulls of the given size for the platform to fill.
            return new Availability[size];
        }
    };

    public String getMrp() { return mrp; }
    public void setMrp(String mrp) { this.mrp = mrp; }
    public String getOfferPrice() { return offerPrice; }
    public void setOfferPrice(String offerPrice) { this.offerPrice = offerPrice; }
    public String getOurPrice() { return ourPrice; }
    public String getStockStatus() { return stockStatus; }
    public void setStockStatus(String stockStatus) { this.stockStatus = stockStatus; }
    public String getDiscount() { return discount; }
    public void setDiscount(String discount) { this.discount = discount; }
    public String getDiscountPrice() { return discountPrice; }
    public void setDiscountPrice(String discountPrice) { this.discountPrice = discountPrice; }
    public String getSpecialOfferPrice() { return specialOfferPrice; }
    public int getTotalDiscount() { return totalDiscount; }
    public int getOfferDiscount() { return offerDiscount; }
    public int getAllSellerIapoCount() { return allSellerIapoCount; }
    public int getIsComplimentary() { return isComplimentary; }
    public void setIsComplimentary(int isComplimentary) { this.isComplimentary = isComplimentary; }
    public String getComplimentaryText() { return complimentaryText; }
    public void setComplimentaryText(String complimentaryText) { this.complimentaryText = complimentaryText; }
    public String getComplimentaryTextColorCode() { return complimentaryTextColorCode; }
    public void setComplimentaryTextColorCode(String complimentaryTextColorCode) { this.complimentaryTextColorCode = complimentaryTextColorCode; }
}
