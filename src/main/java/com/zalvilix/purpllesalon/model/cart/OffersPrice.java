/*
 * Describes one priced offering as read from JSON: identifiers, several price strings, duration,
 * gender, tags and an activity status. Every field has a getter and a setter and is mapped to a
 * snake_case key through @SerializedName, with @Expose keeping it when Gson filters on that
 * annotation. Numeric-looking values such as prices and duration are kept as strings, so any
 * arithmetic needs parsing first.
 */
package com.zalvilix.purpllesalon.model.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OffersPrice {
    @SerializedName(value = "id")
    @Expose
    private String id;
    @SerializedName(value = "offering_id")
    @Expose
    private String offeringId;
    /**
     * price and cleanPrice arrive as two separate strings, and the class does no conversion
     * between them. Whichever one a caller parses must be in a form Integer or Double parsing
     * accepts, or a NumberFormatException follows.
     */
    @SerializedName(value = "price")
    @Expose
    private String price;
    @SerializedName(value = "clean_price")
    @Expose
    private String cleanPrice;
    /**
     * memberPrice, shortDescription, description, professional and custom are typed Object. Gson
     * therefore stores whatever the JSON holds there, for example null, a string, a Double for a
     * number, or a map or list for nested data.
     */
    @SerializedName(value = "member_price")
    @Expose
    private Object memberPrice;
    @SerializedName(value = "price_type")
    @Expose
    private String priceType;
    @SerializedName(value = "short_description")
    @Expose
    private Object shortDescription;
    @SerializedName(value = "description")
    @Expose
    private Object description;
    @SerializedName(value = "duration")
    @Expose
    private String duration;
    @SerializedName(value = "gender")
    @Expose
    private String gender;
    @SerializedName(value = "professional")
    @Expose
    private Object professional;
    @SerializedName(value = "custom")
    @Expose
    private Object custom;
    /**
     * isActive is a string rather than a Boolean, so its value has to be compared as text instead
     * of tested directly.
     */
    @SerializedName(value = "is_active")
    @Expose
    private String isActive;
    /**
     * "tags" maps to a nested Tags object while "tag" maps to a plain string. The two are separate
     * keys and are set independently.
     */
    @SerializedName(value = "tags")
    @Expose
    private Tags tags;
    /**
     * discountedPrice, offerPrice and cleanOfferPrice are independent strings from the response.
     * Nothing here derives one from price or keeps them consistent.
     */
    @SerializedName(value = "discounted_price")
    @Expose
    private String discountedPrice;
    @SerializedName(value = "tag")
    @Expose
    private String tag;
    @SerializedName(value = "offer_price")
    @Expose
    private String offerPrice;
    @SerializedName(value = "clean_offer_price")
    @Expose
    private String cleanOfferPrice;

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

    public String getCleanPrice() {
        return cleanPrice;
    }

    public void setCleanPrice(String cleanPrice) {
        this.cleanPrice = cleanPrice;
    }

    public Object getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(Object memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public Object getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(Object shortDescription) {
        this.shortDescription = shortDescription;
    }

    public Object getDescription() {
        return description;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public Object getProfessional() {
        return professional;
    }

    public void setProfessional(Object professional) {
        this.professional = professional;
    }

    public Object getCustom() {
        return custom;
    }

    public void setCustom(Object custom) {
        this.custom = custom;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public Tags getTags() {
        return tags;
    }

    public void setTags(Tags tags) {
        this.tags = tags;
    }

    public String getDiscountedPrice() {
        return discountedPrice;
    }

    public void setDiscountedPrice(String discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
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
}
