/*
 * Models one delivery address that Gson fills from JSON and that Android parcels carry between
 * screens. Gson maps annotated fields by their keys and the others by field name, such as
 * house_no, street1 and lat. The Parcel constructor and writeToParcel move twenty-one values in
 * one fixed order, with slotsDetails nested through its own Parcelable. The transient fields
 * checked and viewType are skipped by Gson and by the parcel, so they are false and 0 after any
 * parse or parcel round trip.
 */
package com.zalvilix.purpllebase.model.common.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zalvilix.purpllebase.model.common.deliverySlots.SlotsDetails;

/**
 * One saved delivery address of the user (parsed with Gson from the address lists), with its
 * delivery-slot details; checked marks the row the user picked in a list and is not sent. viewType
 * is the row kind the address lists give it (0 an address card, 2 and 3 the nearby and saved
 * headers). Parcelable, so the address and slot screens can hand it on in intents and arguments.
 */
public class Address implements Parcelable {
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
    @SerializedName("title")
    private String title;
    private String label;
    /**
     * Coordinates are kept as text, so any map or distance use must parse them and cope with null.
     */
    private String lat;
    private String lng;
    /**
     * isDefault and currentlySelected stay ints, as the JSON gives them; they are parcelled with
     * writeInt and reach callers unchanged.
     */
    @SerializedName("is_default")
    private int isDefault;
    @SerializedName("currently_selected")
    private int currentlySelected;
    @SerializedName("is_active")
    private boolean active;
    @SerializedName("slots_details")
    private SlotsDetails slotsDetails;
    /**
     * transient keeps Gson from reading or writing this flag, and writeToParcel leaves it out too,
     * so it lives only in the object that set it.
     */
    private transient boolean checked;
    @SerializedName("demand_cluster_id")
    private String demandClusterId;
    private transient int viewType;

    /**
     * The public no-arg constructor lets Gson and callers create an empty address and fill it with
     * the setters.
     */
    public Address() {
    }

    protected Address(Parcel in) {
        addressId = in.readString();
        addressee = in.readString();
        street1 = in.readString();
        street2 = in.readString();
        house_no = in.readString();
        postalCode = in.readString();
        city = in.readString();
        stateName = in.readString();
        landmark = in.readString();
        phone = in.readString();
        alternatePhone = in.readString();
        addressType = in.readString();
        title = in.readString();
        label = in.readString();
        lat = in.readString();
        lng = in.readString();
        // The two ints come first, then active, which is parcelled as an int; any order other than
        // writeToParcel's shifts every later field, including the nested slots.
        isDefault = in.readInt();
        currentlySelected = in.readInt();
        active = in.readInt() == 1;
        // SlotsDetails' class loader is needed to rebuild the nested object; a slotsDetails
        // written as null comes back null.
        slotsDetails = in.readParcelable(SlotsDetails.class.getClassLoader());
        // demandClusterId is last in both the read and the write, so a new parcelled field goes at
        // the end of both methods.
        demandClusterId = in.readString();
    }

    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(addressId);
        dest.writeString(addressee);
        dest.writeString(street1);
        dest.writeString(street2);
        dest.writeString(house_no);
        dest.writeString(postalCode);
        dest.writeString(city);
        dest.writeString(stateName);
        dest.writeString(landmark);
        dest.writeString(phone);
        dest.writeString(alternatePhone);
        dest.writeString(addressType);
        dest.writeString(title);
        dest.writeString(label);
        dest.writeString(lat);
        dest.writeString(lng);
        dest.writeInt(isDefault);
        dest.writeInt(currentlySelected);
        // Writes active as 1 for true and 0 for false; the Parcel constructor turns it back into a
        // boolean by comparing with 1.
        dest.writeInt(active ? 1 : 0);
        dest.writeParcelable(slotsDetails, flags);
        dest.writeString(demandClusterId);
    }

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

    /** The addressee's title (Mr / Ms), as the salon's home-service addresses carry it. */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public void setHouse_no(String house_no) {
        this.house_no = house_no;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDemandClusterId() {
        return demandClusterId;
    }

    /**
     * viewType is not parcelled, so an address passed through an intent returns 0 here until a
     * list sets it again.
     */
    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
