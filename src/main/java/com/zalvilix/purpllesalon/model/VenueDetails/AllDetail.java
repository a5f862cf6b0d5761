/*
 * Maps a venue's address and amenity values from JSON with Gson, where each @SerializedName gives
 * the exact key. Renaming a Java field keeps binding intact, but changing a key string does not.
 * Every field is a String and stays null when its key is absent. @Expose only matters when the
 * Gson instance excludes unexposed fields. Only street1 has a setter.
 */
package com.zalvilix.purpllesalon.model.VenueDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllDetail {

    @SerializedName(value = "city_name")
    @Expose
    private String cityName;

    @SerializedName(value = "homeservice")
    @Expose
    private String homeservice;

    @SerializedName(value = "parking")
    @Expose
    private String parking;

    @SerializedName(value = "paymentmethod")
    @Expose
    private String paymentmethod;

    @SerializedName(value = "aircondition")
    @Expose
    private String aircondition;

    @SerializedName(value = "street1")
    @Expose
    private String street1;

    @SerializedName(value = "landmark")
    @Expose
    private String landmark;

    @SerializedName(value = "postal_code")
    @Expose
    private String postalCode;

    public String getCityName() {
        return cityName;
    }

    public String getHomeservice() {
        return homeservice;
    }

    public String getParking() {
        return parking;
    }

    public String getPaymentmethod() {
        return paymentmethod;
    }

    public String getAircondition() {
        return aircondition;
    }

    public String getStreet1() {
        return street1;
    }

    public void setStreet1(String street1) {
        this.street1 = street1;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getPostalCode() {
        return postalCode;
    }
}
