package com.zalvilix.purpllebase.model.common.user;

import com.google.gson.annotations.SerializedName;
import com.zalvilix.purpllebase.model.common.deliverySlots.SlotsDetails;

/**
 * One saved delivery address of the user (parsed with Gson from the address lists), with its
 * delivery-slot details; checked marks the row the user picked in a list and is not sent.
 */
public class Address {
    @SerializedName("address_id")
    private String addressId;
    private String addressee;
    private String street1;
    private String street2;
    private String house_no;
    @SerializedName("postalcode")
    private String postalCode;
    private String city;
    @SerializedName("state_name")
    private String stateName;
    private String landmark;
    private String phone;
    @SerializedName("alternate_phone")
    private String alternatePhone;
    @SerializedName("address_type")
    private String addressType;
    private String label;
    private String lat;
    private String lng;
    @SerializedName("is_default")
    private int isDefault;
    @SerializedName("currently_selected")
    private int currentlySelected;
    @SerializedName("is_active")
    private boolean active;
    @SerializedName("slots_details")
    private SlotsDetails slotsDetails;
    private transient boolean checked;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getAddressee() {
        return addressee;
    }

    public void setAddressee(String addressee) {
        this.addressee = addressee;
    }

    public String getStreet1() {
        return street1;
    }

    public void setStreet1(String street1) {
        this.street1 = street1;
    }

    public String getStreet2() {
        return street2;
    }

    public String getHouse_no() {
        return house_no;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAlternatePhone() {
        return alternatePhone;
    }

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public String getLabel() {
        return label;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public int getCurrentlySelected() {
        return currentlySelected;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public SlotsDetails getSlotsDetails() {
        return slotsDetails;
    }

    public void setSlotsDetails(SlotsDetails slotsDetails) {
        this.slotsDetails = slotsDetails;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
