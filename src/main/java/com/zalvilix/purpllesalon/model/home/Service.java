/*
 * Maps one JSON object describing a booked service line to string fields, with two fields left as
 * Object because their JSON type is not fixed here. Gson fills the fields by reflection, and the
 * accessors just read or replace them, so no value is parsed, validated or defaulted.
 */
package com.zalvilix.purpllesalon.model.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Service {

    /**
     * Every String field accepts a JSON string, number or boolean: a JSON number 250 arrives as
     * the text "250", and an absent key leaves null.
     */
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Holds the appointment id as text; nothing here links it to any appointment object.
     */
    @SerializedName("appointment_id")
    @Expose
    private String appointmentId;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("offerprice_id")
    @Expose
    private String offerpriceId;
    /**
     * Prices are kept as strings, so arithmetic such as comparing original_price with offer_price
     * needs an explicit parse first, and that parse fails on null or non-numeric text.
     */
    @SerializedName("original_price")
    @Expose
    private String originalPrice;
    @SerializedName("professional_id")
    @Expose
    private String professionalId;
    /**
     * Start and end slot ids are separate strings, and nothing checks that the end follows the
     * start.
     */
    @SerializedName("start_slot_id")
    @Expose
    private String startSlotId;
    @SerializedName("end_slot_id")
    @Expose
    private String endSlotId;
    /**
     * The deleted flag stays text: a JSON true becomes "true" and a JSON 1 becomes "1", so both
     * forms can appear.
     */
    @SerializedName("deleted")
    @Expose
    private String deleted;
    @SerializedName("offer_name")
    @Expose
    private String offerName;
    @SerializedName("offer_price")
    @Expose
    private String offerPrice;
    /**
     * Typed Object, so Gson's default handling applies: a JSON number 10 becomes Double 10.0, a
     * string stays String, an object becomes a Map and an array becomes a List.
     */
    @SerializedName("discount_type")
    @Expose
    private Object discountType;
    /**
     * Gets the same Object handling as discountType, so check the runtime type before casting,
     * because a cast to the wrong type throws ClassCastException.
     */
    @SerializedName("discount")
    @Expose
    private Object discount;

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
     *     The appointmentId
     */
    public String getAppointmentId() {
        return appointmentId;
    }

    /**
     * 
     * @param appointmentId
     *     The appointment_id
     */
    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    /**
     * 
     * @return
     *     The type
     */
    public String getType() {
        return type;
    }

    /**
     * 
     * @param type
     *     The type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * 
     * @return
     *     The offerpriceId
     */
    public String getOfferpriceId() {
        return offerpriceId;
    }

    /**
     * 
     * @param offerpriceId
     *     The offerprice_id
     */
    public void setOfferpriceId(String offerpriceId) {
        this.offerpriceId = offerpriceId;
    }

    /**
     * 
     * @return
     *     The originalPrice
     */
    public String getOriginalPrice() {
        return originalPrice;
    }

    /**
     * 
     * @param originalPrice
     *     The original_price
     */
    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    /**
     * 
     * @return
     *     The professionalId
     */
    public String getProfessionalId() {
        return professionalId;
    }

    /**
     * 
     * @param professionalId
     *     The professional_id
     */
    public void setProfessionalId(String professionalId) {
        this.professionalId = professionalId;
    }

    /**
     * 
     * @return
     *     The startSlotId
     */
    public String getStartSlotId() {
        return startSlotId;
    }

    /**
     * 
     * @param startSlotId
     *     The start_slot_id
     */
    public void setStartSlotId(String startSlotId) {
        this.startSlotId = startSlotId;
    }

    /**
     * 
     * @return
     *     The endSlotId
     */
    public String getEndSlotId() {
        return endSlotId;
    }

    /**
     * 
     * @param endSlotId
     *     The end_slot_id
     */
    public void setEndSlotId(String endSlotId) {
        this.endSlotId = endSlotId;
    }

    /**
     * 
     * @return
     *     The deleted
     */
    public String getDeleted() {
        return deleted;
    }

    /**
     * 
     * @param deleted
     *     The deleted
     */
    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    /**
     * 
     * @return
     *     The offerName
     */
    public String getOfferName() {
        return offerName;
    }

    /**
     * 
     * @param offerName
     *     The offer_name
     */
    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }

    /**
     * 
     * @return
     *     The offerPrice
     */
    public String getOfferPrice() {
        return offerPrice;
    }

    /**
     * 
     * @param offerPrice
     *     The offer_price
     */
    public void setOfferPrice(String offerPrice) {
        this.offerPrice = offerPrice;
    }

    /**
     * 
     * @return
     *     The discountType
     */
    public Object getDiscountType() {
        // Returns the stored reference as it is, so a Map or List parsed from JSON is shared with
        // the caller, and any change made to it shows here.
        return discountType;
    }

    /**
     * 
     * @param discountType
     *     The discount_type
     */
    public void setDiscountType(Object discountType) {
        this.discountType = discountType;
    }

    /**
     * 
     * @return
     *     The discount
     */
    public Object getDiscount() {
        return discount;
    }

    /**
     * 
     * @param discount
     *     The discount
     */
    public void setDiscount(Object discount) {
        this.discount = discount;
    }

}
