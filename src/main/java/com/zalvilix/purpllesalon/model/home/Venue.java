/*
 * Maps one venue JSON object to fields covering identity, descriptive text, amenities, social
 * links, booking and payment settings, tax and discount figures, audit values, a nested Details
 * object, a minimum bill amount and an area. Gson fills the fields directly by reflection, so the
 * JSON keys come from the annotations, and accessor names play no part in parsing. Most values
 * stay strings, a few loosely typed keys are held as Object and one is a Boolean; nothing here
 * converts or null-checks any value.
 */
package com.zalvilix.purpllesalon.model.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Venue {

    /**
     * The id and reference_id are independent strings, and nothing here ties one to the other.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("reference_id")
    @Expose
    private String referenceId;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * A boxed Boolean, so it is null when the key is absent. A JSON string is read with
     * Boolean.parseBoolean, so "true" gives true and "1" gives false, while a JSON number makes
     * parsing fail.
     */
    @SerializedName("isPurplleSalon")
    @Expose
    private Boolean isPurplleSalon;
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("quote")
    @Expose
    private String quote;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Typed Object: a JSON string stays String, a number such as 3 becomes Double 3.0, an object
     * becomes a Map, an array becomes a List, and null or a missing key gives null.
     */
    @SerializedName("meta_description")
    @Expose
    private Object metaDescription;
    /**
     * Gets the same Object handling as metaDescription, so the value may be a String, Double,
     * Boolean, Map or List.
     */
    @SerializedName("meta_keywords")
    @Expose
    private Object metaKeywords;
    @SerializedName("website")
    @Expose
    private String website;
    /**
     * Held as Object, so a JSON true arrives as Boolean and a JSON 1 as Double 1.0; test the
     * runtime type before use.
     */
    @SerializedName("flagship")
    @Expose
    private Object flagship;
    /**
     * The payment method text is stored unparsed; a JSON array here makes parsing fail, since a
     * String field accepts only a string, number, boolean or null.
     */
    @SerializedName("paymentmethod")
    @Expose
    private String paymentmethod;
    /**
     * Parking, air condition and home service values are text, so a JSON boolean true is stored as
     * "true" and a JSON 1 as "1".
     */
    @SerializedName("parking")
    @Expose
    private String parking;
    @SerializedName("aircondition")
    @Expose
    private String aircondition;
    @SerializedName("homeservice")
    @Expose
    private String homeservice;
    /**
     * Social link values are plain strings with no URL checking.
     */
    @SerializedName("facebook")
    @Expose
    private String facebook;
    @SerializedName("twitter")
    @Expose
    private String twitter;
    /**
     * type_id and chain_id are references kept as text, and nothing here resolves them.
     */
    @SerializedName("type_id")
    @Expose
    private String typeId;
    @SerializedName("chain_id")
    @Expose
    private String chainId;
    /**
     * featured and ordering are strings, so sorting by ordering compares text, and "10" sorts
     * before "9" unless the values are parsed first.
     */
    @SerializedName("featured")
    @Expose
    private String featured;
    /**
     * The JSON key is "class", which is a Java keyword, so the field is named _class and the
     * annotation maps it.
     */
    @SerializedName("class")
    @Expose
    private String _class;
    @SerializedName("ordering")
    @Expose
    private String ordering;
    /**
     * Unlike the String tnc in the banner model, this tnc is Object, so its runtime type follows
     * the JSON value.
     */
    @SerializedName("tnc")
    @Expose
    private Object tnc;
    /**
     * Flags such as is_active, book_online, show_contact_number and book_payment are strings; a
     * JSON true becomes "true" and a JSON 1 becomes "1", so a single check for "1" misses a "true"
     * value.
     */
    @SerializedName("is_active")
    @Expose
    private String isActive;
    @SerializedName("book_online")
    @Expose
    private String bookOnline;
    @SerializedName("show_contact_number")
    @Expose
    private String showContactNumber;
    @SerializedName("book_payment")
    @Expose
    private String bookPayment;
    /**
     * Tax settings are text: is_servicetax, service_tax and additional_servicetax need an explicit
     * parse before any arithmetic, and that parse fails on null or non-numeric text.
     */
    @SerializedName("is_servicetax")
    @Expose
    private String isServicetax;
    @SerializedName("service_tax")
    @Expose
    private String serviceTax;
    @SerializedName("additional_servicetax")
    @Expose
    private String additionalServicetax;
    /**
     * max_cap is Object, so a number arrives as Double, for example 500 becomes 500.0, while a
     * string "500" stays String.
     */
    @SerializedName("max_cap")
    @Expose
    private Object maxCap;
    /**
     * The four discount values, plain and member variants of online and cod, are separate strings
     * with no defaults; a missing key leaves null, not "0".
     */
    @SerializedName("online_discount")
    @Expose
    private String onlineDiscount;
    @SerializedName("cod_discount")
    @Expose
    private String codDiscount;
    @SerializedName("member_online_discount")
    @Expose
    private String memberOnlineDiscount;
    @SerializedName("member_cod_discount")
    @Expose
    private String memberCodDiscount;
    /**
     * is_wallet and complete are text flags with the same string conversion as the other flags.
     */
    @SerializedName("is_wallet")
    @Expose
    private String isWallet;
    @SerializedName("complete")
    @Expose
    private String complete;
    /**
     * created_on stays the raw string, and no date parsing happens here. The related complete_on,
     * created_by, booklive_on and service_by keys are Object, so each may arrive as String,
     * Double, Boolean, Map or List.
     */
    @SerializedName("created_on")
    @Expose
    private String createdOn;
    @SerializedName("complete_on")
    @Expose
    private Object completeOn;
    @SerializedName("created_by")
    @Expose
    private Object createdBy;
    @SerializedName("booklive_on")
    @Expose
    private Object bookliveOn;
    @SerializedName("service_by")
    @Expose
    private Object serviceBy;
    /**
     * gender and rating are text, so a JSON rating of 4.5 is stored as "4.5".
     */
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("rating")
    @Expose
    private String rating;
    /**
     * The nested JSON object is parsed into a Details instance; a missing key or a JSON null
     * leaves this null, so reading coordinates through getDetails needs a null check.
     */
    @SerializedName("details")
    @Expose
    private Details details;
    /**
     * Not initialised, so it is null if the key is omitted; a numeric 300 arrives as "300".
     */
    @SerializedName("min_bill_amount")
    @Expose
    private String minBillAmount;
    /**
     * Read from the JSON key "area" even though its accessors are named getAreaname and
     * setAreaname, because Gson uses the field and its annotation.
     */
    @SerializedName("area")
    @Expose
    private String area;

    /**
     * 
     * @return
     *     The id
     */
    public String getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 
     * @return
     *     The referenceId
     */
    public String getReferenceId() {
        return referenceId;
    }

    /**
     * 
     * @param referenceId
     *     The reference_id
     */
    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    /**
     * 
     * @return
     *     The name
     */
    public String getName() {
        return name;
    }

    /**
     * 
     * @param name
     *     The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 
     * @return
     *     The isPurplleSalon
     */
    public Boolean getIsPurplleSalon() {
        // May return null, so assigning it to a primitive boolean throws NullPointerException;
        // Boolean.TRUE.equals gives a test that does not fail on null.
        return isPurplleSalon;
    }

    /**
     * 
     * @param isPurplleSalon
     *     The isPurplleSalon
     */
    public void setIsPurplleSalon(Boolean isPurplleSalon) {
        this.isPurplleSalon = isPurplleSalon;
    }

    /**
     * 
     * @return
     *     The slug
     */
    public String getSlug() {
        return slug;
    }

    /**
     * 
     * @param slug
     *     The slug
     */
    public void setSlug(String slug) {
        this.slug = slug;
    }

    /**
     * 
     * @return
     *     The quote
     */
    public String getQuote() {
        return quote;
    }

    /**
     * 
     * @param quote
     *     The quote
     */
    public void setQuote(String quote) {
        this.quote = quote;
    }

    /**
     * 
     * @return
     *     The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * 
     * @param description
     *     The description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 
     * @return
     *     The metaDescription
     */
    public Object getMetaDescription() {
        return metaDescription;
    }

    /**
     * 
     * @param metaDescription
     *     The meta_description
     */
    public void setMetaDescription(Object metaDescription) {
        this.metaDescription = metaDescription;
    }

    /**
     * 
     * @return
     *     The metaKeywords
     */
    public Object getMetaKeywords() {
        return metaKeywords;
    }

    /**
     * 
     * @param metaKeywords
     *     The meta_keywords
     */
    public void setMetaKeywords(Object metaKeywords) {
        this.metaKeywords = metaKeywords;
    }

    /**
     * 
     * @return
     *     The website
     */
    public String getWebsite() {
        return website;
    }

    /**
     * 
     * @param website
     *     The website
     */
    public void setWebsite(String website) {
        this.website = website;
    }

    /**
     * 
     * @return
     *     The flagship
     */
    public Object getFlagship() {
        return flagship;
    }

    /**
     * 
     * @param flagship
     *     The flagship
     */
    public void setFlagship(Object flagship) {
        this.flagship = flagship;
    }

    /**
     * 
     * @return
     *     The paymentmethod
     */
    public String getPaymentmethod() {
        return paymentmethod;
    }

    /**
     * 
     * @param paymentmethod
     *     The paymentmethod
     */
    public void setPaymentmethod(String paymentmethod) {
        this.paymentmethod = paymentmethod;
    }

    /**
     * 
     * @return
     *     The parking
     */
    public String getParking() {
        return parking;
    }

    /**
     * 
     * @param parking
     *     The parking
     */
    public void setParking(String parking) {
        this.parking = parking;
    }

    /**
     * 
     * @return
     *     The aircondition
     */
    public String getAircondition() {
        return aircondition;
    }

    /**
     * 
     * @param aircondition
     *     The aircondition
     */
    public void setAircondition(String aircondition) {
        this.aircondition = aircondition;
    }

    /**
     * 
     * @return
     *     The homeservice
     */
    public String getHomeservice() {
        return homeservice;
    }

    /**
     * 
     * @param homeservice
     *     The homeservice
     */
    public void setHomeservice(String homeservice) {
        this.homeservice = homeservice;
    }

    /**
     * 
     * @return
     *     The facebook
     */
    public String getFacebook() {
        return facebook;
    }

    /**
     * 
     * @param facebook
     *     The facebook
     */
    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    /**
     * 
     * @return
     *     The twitter
     */
    public String getTwitter() {
        return twitter;
    }

    /**
     * 
     * @param twitter
     *     The twitter
     */
    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    /**
     * 
     * @return
     *     The typeId
     */
    public String getTypeId() {
        return typeId;
    }

    /**
     * 
     * @param typeId
     *     The type_id
     */
    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    /**
     * 
     * @return
     *     The chainId
     */
    public String getChainId() {
        return chainId;
    }

    /**
     * 
     * @param chainId
     *     The chain_id
     */
    public void setChainId(String chainId) {
        this.chainId = chainId;
    }

    /**
     * 
     * @return
     *     The featured
     */
    public String getFeatured() {
        return featured;
    }

    /**
     * 
     * @param featured
     *     The featured
     */
    public void setFeatured(String featured) {
        this.featured = featured;
    }

    /**
     * 
     * @return
     *     The _class
     */
    public String getClass_() {
        // Named getClass_ because Object.getClass() is final and returns Class, so a getter named
        // getClass that returns String cannot be declared.
        return _class;
    }

    /**
     * 
     * @param _class
     *     The class
     */
    public void setClass_(String _class) {
        this._class = _class;
    }

    /**
     * 
     * @return
     *     The ordering
     */
    public String getOrdering() {
        return ordering;
    }

    /**
     * 
     * @param ordering
     *     The ordering
     */
    public void setOrdering(String ordering) {
        this.ordering = ordering;
    }

    /**
     * 
     * @return
     *     The tnc
     */
    public Object getTnc() {
        // Returns whatever runtime type the JSON gave, so a cast to String throws
        // ClassCastException when the value was a number or an object.
        return tnc;
    }

    /**
     * 
     * @param tnc
     *     The tnc
     */
    public void setTnc(Object tnc) {
        this.tnc = tnc;
    }

    /**
     * 
     * @return
     *     The isActive
     */
    public String getIsActive() {
        return isActive;
    }

    /**
     * 
     * @param isActive
     *     The is_active
     */
    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    /**
     * 
     * @return
     *     The bookOnline
     */
    public String getBookOnline() {
        // Returns the raw flag text; compare it with equals rather than ==, since parsed strings
        // are separate objects.
        return bookOnline;
    }

    /**
     * 
     * @param bookOnline
     *     The book_online
     */
    public void setBookOnline(String bookOnline) {
        this.bookOnline = bookOnline;
    }

    /**
     * 
     * @return
     *     The showContactNumber
     */
    public String getShowContactNumber() {
        return showContactNumber;
    }

    /**
     * 
     * @param showContactNumber
     *     The show_contact_number
     */
    public void setShowContactNumber(String showContactNumber) {
        this.showContactNumber = showContactNumber;
    }

    /**
     * 
     * @return
     *     The bookPayment
     */
    public String getBookPayment() {
        return bookPayment;
    }

    /**
     * 
     * @param bookPayment
     *     The book_payment
     */
    public void setBookPayment(String bookPayment) {
        this.bookPayment = bookPayment;
    }

    /**
     * 
     * @return
     *     The isServicetax
     */
    public String getIsServicetax() {
        return isServicetax;
    }

    /**
     * 
     * @param isServicetax
     *     The is_servicetax
     */
    public void setIsServicetax(String isServicetax) {
        this.isServicetax = isServicetax;
    }

    /**
     * 
     * @return
     *     The serviceTax
     */
    public String getServiceTax() {
        return serviceTax;
    }

    /**
     * 
     * @param serviceTax
     *     The service_tax
     */
    public void setServiceTax(String serviceTax) {
        this.serviceTax = serviceTax;
    }

    /**
     * 
     * @return
     *     The additionalServicetax
     */
    public String getAdditionalServicetax() {
        return additionalServicetax;
    }

    /**
     * 
     * @param additionalServicetax
     *     The additional_servicetax
     */
    public void setAdditionalServicetax(String additionalServicetax) {
        this.additionalServicetax = additionalServicetax;
    }

    /**
     * 
     * @return
     *     The maxCap
     */
    public Object getMaxCap() {
        // When this holds a number the stored type is Double, so cast to Number rather than
        // Integer.
        return maxCap;
    }

    /**
     * 
     * @param maxCap
     *     The max_cap
     */
    public void setMaxCap(Object maxCap) {
        this.maxCap = maxCap;
    }

    /**
     * 
     * @return
     *     The onlineDiscount
     */
    public String getOnlineDiscount() {
        return onlineDiscount;
    }

    /**
     * 
     * @param onlineDiscount
     *     The online_discount
     */
    public void setOnlineDiscount(String onlineDiscount) {
        this.onlineDiscount = onlineDiscount;
    }

    /**
     * 
     * @return
     *     The codDiscount
     */
    public String getCodDiscount() {
        return codDiscount;
    }

    /**
     * 
     * @param codDiscount
     *     The cod_discount
     */
    public void setCodDiscount(String codDiscount) {
        this.codDiscount = codDiscount;
    }

    /**
     * 
     * @return
     *     The memberOnlineDiscount
     */
    public String getMemberOnlineDiscount() {
        return memberOnlineDiscount;
    }

    /**
     * 
     * @param memberOnlineDiscount
     *     The member_online_discount
     */
    public void setMemberOnlineDiscount(String memberOnlineDiscount) {
        this.memberOnlineDiscount = memberOnlineDiscount;
    }

    /**
     * 
     * @return
     *     The memberCodDiscount
     */
    public String getMemberCodDiscount() {
        return memberCodDiscount;
    }

    /**
     * 
     * @param memberCodDiscount
     *     The member_cod_discount
     */
    public void setMemberCodDiscount(String memberCodDiscount) {
        this.memberCodDiscount = memberCodDiscount;
    }

    /**
     * 
     * @return
     *     The isWallet
     */
    public String getIsWallet() {
        return isWallet;
    }

    /**
     * 
     * @param isWallet
     *     The is_wallet
     */
    public void setIsWallet(String isWallet) {
        this.isWallet = isWallet;
    }

    /**
     * 
     * @return
     *     The complete
     */
    public String getComplete() {
        return complete;
    }

    /**
     * 
     * @param complete
     *     The complete
     */
    public void setComplete(String complete) {
        this.complete = complete;
    }

    /**
     * 
     * @return
     *     The createdOn
     */
    public String getCreatedOn() {
        // Returns the raw text, so any date handling is left to the caller, which needs the format
        // the data uses.
        return createdOn;
    }

    /**
     * 
     * @param createdOn
     *     The created_on
     */
    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    /**
     * 
     * @return
     *     The completeOn
     */
    public Object getCompleteOn() {
        return completeOn;
    }

    /**
     * 
     * @param completeOn
     *     The complete_on
     */
    public void setCompleteOn(Object completeOn) {
        this.completeOn = completeOn;
    }

    /**
     * 
     * @return
     *     The createdBy
     */
    public Object getCreatedBy() {
        return createdBy;
    }

    /**
     * 
     * @param createdBy
     *     The created_by
     */
    public void setCreatedBy(Object createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * 
     * @return
     *     The bookliveOn
     */
    public Object getBookliveOn() {
        return bookliveOn;
    }

    /**
     * 
     * @param bookliveOn
     *     The booklive_on
     */
    public void setBookliveOn(Object bookliveOn) {
        this.bookliveOn = bookliveOn;
    }

    /**
     * 
     * @return
     *     The serviceBy
     */
    public Object getServiceBy() {
        return serviceBy;
    }

    /**
     * 
     * @param serviceBy
     *     The service_by
     */
    public void setServiceBy(Object serviceBy) {
        this.serviceBy = serviceBy;
    }

    /**
     * 
     * @return
     *     The gender
     */
    public String getGender() {
        return gender;
    }

    /**
     * 
     * @param gender
     *     The gender
     */
    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * 
     * @return
     *     The rating
     */
    public String getRating() {
        return rating;
    }

    /**
     * 
     * @param rating
     *     The rating
     */
    public void setRating(String rating) {
        this.rating = rating;
    }

    /**
     * 
     * @return
     *     The details
     */
    public Details getDetails() {
        // Returns the live Details object, so calling its setters changes this venue's data.
        return details;
    }

    /**
     * 
     * @param details
     *     The details
     */
    public void setDetails(Details details) {
        this.details = details;
    }

    /**
     * Returns the text exactly as parsed, or null when the key was absent.
     */
    public String getMinBillAmount() {
        return minBillAmount;
    }

    /**
     * Stores the string unchanged, with no numeric check.
     */
    public void setMinBillAmount(String minBillAmount) {
        this.minBillAmount = minBillAmount;
    }

    /**
     * Exposes the "area" field under the name areaname, so tools that derive property names from
     * getters see "areaname", not "area".
     */
    public String getAreaname() {
        return area;
    }

    /**
     * Writes the same area field that the "area" JSON key fills.
     */
    public void setAreaname(String area) {
        this.area = area;
    }
}
