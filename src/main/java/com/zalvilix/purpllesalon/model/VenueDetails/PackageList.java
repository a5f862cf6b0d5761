/*
 * Holds one package record that Gson fills from JSON by the key names in the SerializedName
 * annotations, and carries it between Android components as a Parcelable. Gson sets the fields
 * directly, and writeToParcel plus the Parcel constructor copy the same state into and out of a
 * Parcel. In that copy, fifteen string fields go first and the services list goes last. Prices,
 * dates, flags and day counts are all kept as raw strings, so any parsing or comparison is up to
 * the caller.
 */
package com.zalvilix.purpllesalon.model.VenueDetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PackageList implements Parcelable {

    /**
     * Expose only matters when Gson is built to exclude fields without it; every field here
     * carries it, so each JSON key listed is read and written.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("module")
    @Expose
    private String module;
    /**
     * The price, offer price and their clean variants are four separate strings that Gson fills
     * independently; nothing here keeps them consistent with one another.
     */
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("active")
    @Expose
    private String active;
    @SerializedName("expire_days")
    @Expose
    private String expireDays;
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("end_date")
    @Expose
    private String endDate;
    @SerializedName("offer_label")
    @Expose
    private String offerLabel;
    @SerializedName("offer_price")
    @Expose
    private String offerPrice;
    @SerializedName("clean_offer_price")
    @Expose
    private String cleanOfferPrice;
    @SerializedName("search_term")
    @Expose
    private String searchTerm;
    @SerializedName("clean_price")
    @Expose
    private String cleanPrice;
    /**
     * The Java name differs from the JSON key, so the field can be renamed freely, but the
     * annotation value must still match the server key or the value stays null.
     */
    @SerializedName("expire_day_text")
    @Expose
    private String expiryDayText;
    /**
     * The initializer gives the Parcel constructor an existing list for readList to append into.
     */
    @SerializedName("services")
    @Expose
    private List<PackageService> services = new ArrayList<PackageService>();

    /**
     * Fields are read in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so any change in order or field set must be made in both places.
     */
    protected PackageList(Parcel in) {
        id = in.readString();
        name = in.readString();
        description = in.readString();
        module = in.readString();
        price = in.readString();
        active = in.readString();
        expireDays = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        offerLabel = in.readString();
        offerPrice = in.readString();
        cleanOfferPrice = in.readString();
        searchTerm = in.readString();
        cleanPrice = in.readString();
        expiryDayText = in.readString();
        // readList adds elements to the list already in services rather than replacing it. The
        // PackageService class loader is passed so that each element written by writeList can be
        // rebuilt as its own type.
        in.readList(services, PackageService.class.getClassLoader());
    }

    /**
     * Android finds this public static CREATOR field by name when it unparcels a PackageList.
     * newArray lets the framework build typed arrays of the class.
     */
    public static final Creator<PackageList> CREATOR = new Creator<PackageList>() {
        @Override
        public PackageList createFromParcel(Parcel in) {
            return new PackageList(in);
        }

        @Override
        public PackageList[] newArray(int size) {
            return new PackageList[size];
        }
    };

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description The description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return The module
     */
    public String getModule() {
        return module;
    }

    /**
     * @param module The module
     */
    public void setModule(String module) {
        this.module = module;
    }

    /**
     * @return The price
     */
    public String getPrice() {
        return price;
    }

    /**
     * @param price The price
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * @return The active
     */
    public String getActive() {
        return active;
    }

    /**
     * @param active The active
     */
    public void setActive(String active) {
        this.active = active;
    }

    /**
     * @return The expireDays
     */
    public String getExpireDays() {
        return expireDays;
    }

    /**
     * @param expireDays The expire_days
     */
    public void setExpireDays(String expireDays) {
        this.expireDays = expireDays;
    }

    /**
     * @return The startDate
     */
    public String getStartDate() {
        return startDate;
    }

    /**
     * @param startDate The start_date
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * @return The endDate
     */
    public String getEndDate() {
        return endDate;
    }

    /**
     * @param endDate The end_date
     */
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * @return The services
     */
    public List<PackageService> getServices() {
        return services;
    }

    /**
     * @param services The services
     */
    public void setServices(List<PackageService> services) {
        this.services = services;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are among the written values, which holds because only
        // strings and the list are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor exactly. For example,
        // swapping the name and description writes here without swapping the reads would bring
        // name back holding the description text.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(module);
        dest.writeString(price);
        dest.writeString(active);
        dest.writeString(expireDays);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(offerLabel);
        dest.writeString(offerPrice);
        dest.writeString(cleanOfferPrice);
        dest.writeString(searchTerm);
        dest.writeString(cleanPrice);
        dest.writeString(expiryDayText);
        // The list goes last and is written as its size followed by each element via writeValue,
        // so PackageService must be a type that Parcel can write, such as a Parcelable.
        dest.writeList(services);
    }

    /**
     * These accessors sit below writeToParcel, but their fields are still parcelled, in the order
     * shown there.
     */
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

    public String getCleanPrice() {
        return cleanPrice;
    }

    public void setCleanPrice(String cleanPrice) {
        this.cleanPrice = cleanPrice;
    }

    public String getOfferLabel() {
        return offerLabel;
    }

    public void setOfferLabel(String offerLabel) {
        this.offerLabel = offerLabel;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    public String getExpiryDayText() {
        return expiryDayText;
    }

    /**
     * A value set here reaches another component only if it is set before the object is written to
     * a Parcel.
     */
    public void setExpiryDayText(String expiryDayText) {
        this.expiryDayText = expiryDayText;
    }
}
