/*
 * Holds one priced entry of a venue menu, filled by Gson from JSON keys such as clean_price or
 * offer_label and passed between Android components as a Parcelable. A Parcel carries no field
 * names, so writeToParcel and CREATOR.createFromParcel must stay in step. The writer emits a fixed
 * sequence of values, and the reader consumes them in that same sequence through the setters.
 * Fields left out of that sequence (cleanMemberPrice, discountedMemberPrice, description and
 * duration) are never set on the recreated copy, so they come back null.
 */
package com.zalvilix.purpllesalon.model.VenueMenu;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Price implements Parcelable{
    /**
     * Prices are kept as the raw JSON strings; nothing here parses or formats them, so callers
     * decide how to turn them into numbers.
     */
    @SerializedName(value = "clean_price")
    @Expose
    private String cleanPrice;
    @SerializedName(value = "clean_member_price")
    @Expose
    private String cleanMemberPrice;
    @SerializedName(value = "discounted_price")
    @Expose
    private String discountedPrice;
    @SerializedName(value = "discounted_member_price")
    @Expose
    private String discountedMemberPrice;

    @SerializedName(value = "id")
    @Expose
    private String id;

    @SerializedName(value = "offering_id")
    @Expose
    private String offeringId;

    @SerializedName(value = "price")
    @Expose
    private String price;

    @SerializedName(value = "member_price")
    @Expose
    private String memberPrice;

    @SerializedName(value = "tags")
    @Expose
    private String tags;

    @SerializedName(value = "search_term")
    @Expose
    private String searchTerm;

    @SerializedName(value = "offer_price")
    @Expose
    private String offerPrice;

    @SerializedName(value = "clean_offer_price")
    @Expose
    private String cleanOfferPrice;

    private boolean isRemove;

    private String description;
    private String duration;

    @SerializedName(value = "offer_label")
    @Expose
    private String offerLabel;

    private String typeName;

    private String expiryDays;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOfferingId() {
        return offeringId;
    }

    public void setOfferingId(String offeringId) {
        this.offeringId = offeringId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public boolean isRemove() {
        return isRemove;
    }

    public void setIsRemove(boolean isRemove) {
        this.isRemove = isRemove;
    }

    /**
     * Returns 0 because no field is a file descriptor, which is the only thing this bitmask
     * reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fourteen values: the eight strings from id to searchTerm, the isRemove flag, then
     * offerPrice, cleanOfferPrice, offerLabel, expiryDays and typeName. A new field must be added
     * here and in createFromParcel at the same position, or every later read lands on the wrong
     * value.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(offeringId);
        parcel.writeString(price);
        parcel.writeString(memberPrice);
        parcel.writeString(tags);
        parcel.writeString(cleanPrice);
        parcel.writeString(discountedPrice);
        parcel.writeString(searchTerm);
        // writeValue boxes the boolean and writes a type tag before it, so the reader must use
        // readValue to consume the same bytes and stay aligned.
        parcel.writeValue(isRemove);

        parcel.writeString(offerPrice);
        parcel.writeString(cleanOfferPrice);
        parcel.writeString(offerLabel);

        // expiryDays goes before typeName, and the reader follows this order, not the order the
        // fields are declared in.
        parcel.writeString(expiryDays);
        parcel.writeString(typeName);

    }

    /**
     * Rebuilds a Price by creating an empty instance and feeding each parcel value to its setter
     * in write order.
     */
    public static final Creator<Price> CREATOR = new Creator<Price>() {
        @Override
        public Price createFromParcel(Parcel parcel) {
            Price price = new Price();
            price.setId(parcel.readString());
            price.setOfferingId(parcel.readString());
            price.setPrice(parcel.readString());
            price.setMemberPrice(parcel.readString());
            price.setTags(parcel.readString());
            price.setCleanPrice(parcel.readString());
            price.setDiscountedPrice(parcel.readString());
            price.setSearchTerm(parcel.readString());
            // readValue returns an Object that is cast to Boolean and unboxed for setIsRemove. It
            // is not null here because writeToParcel always writes a boxed primitive at this
            // position.
            price.setIsRemove((Boolean) parcel.readValue(Boolean.class.getClassLoader()));
            price.setOfferPrice(parcel.readString());
            price.setCleanOfferPrice(parcel.readString());

            price.setOfferLabel(parcel.readString());

            price.setExpiryDays(parcel.readString());
            price.setTypeName(parcel.readString());


            return price;
        }

        // Lets the Parcel framework allocate a typed array of the requested size; its elements
        // start as null.
        @Override
        public Price[] newArray(int i) {
            return new Price[i];
        }
    };

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getCleanPrice() {
        return cleanPrice;
    }

    public void setCleanPrice(String cleanPrice) {
        this.cleanPrice = cleanPrice;
    }

    public String getCleanMemberPrice() {
        return cleanMemberPrice;
    }

    public void setCleanMemberPrice(String cleanMemberPrice) {
        this.cleanMemberPrice = cleanMemberPrice;
    }

    public String getDiscountedPrice() {
        return discountedPrice;
    }

    public void setDiscountedPrice(String discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    public String getDiscountedMemberPrice() {
        return discountedMemberPrice;
    }

    public void setDiscountedMemberPrice(String discountedMemberPrice) {
        this.discountedMemberPrice = discountedMemberPrice;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getOfferPrice() {
        return offerPrice;
    }


    public void setOfferPrice(String offerPrice) {
        this.offerPrice = offerPrice;
    }

    public String getCleanOfferPrice() {
        return cleanOfferPrice;
    }

    public void setCleanOfferPrice(String cleanOfferPrice) {
        this.cleanOfferPrice = cleanOfferPrice;
    }

    public String getOfferLabel() {
        return offerLabel;
    }

    public void setOfferLabel(String offerLabel) {
        this.offerLabel = offerLabel;
    }

    public String getExpiryDays() {
        return expiryDays;
    }

    public void setExpiryDays(String expiryDays) {
        this.expiryDays = expiryDays;
    }
}
