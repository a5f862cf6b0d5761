/*
 * Gson model of one booked service: its id, name and four price strings. The class does no
 * conversion between price, offer_price and their clean_ variants, so each getter returns what the
 * JSON held under its key, or null if the key was missing.
 */
package com.zalvilix.purpllesalon.model.appointment;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** A service or package of a booking, with its price. */
public class Services implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("service_name")
    private String serviceName;
    @SerializedName("price")
    private String price;
    @SerializedName("offer_price")
    private String offerPrice;
    /**
     * Kept beside price as a separate field; nothing here derives one from the other.
     */
    @SerializedName("clean_price")
    private String cleanPrice;
    @SerializedName("clean_offer_price")
    private String cleanOfferPrice;

    public String getId() {
        return id;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getPrice() {
        return price;
    }

    public String getOfferPrice() {
        return offerPrice;
    }

    public String getCleanPrice() {
        return cleanPrice;
    }

    public String getCleanOfferPrice() {
        return cleanOfferPrice;
    }
}
