/*
 * Gson model of a package in the cart: id, name, four price strings as in the booked service
 * model, and the list of services it contains.
 */
package com.zalvilix.purpllesalon.model.cart;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/** A package in the booking cart. */
public class Package implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("price")
    private String price;
    @SerializedName("offer_price")
    private String offerPrice;
    @SerializedName("clean_price")
    private String cleanPrice;
    @SerializedName("clean_offer_price")
    private String cleanOfferPrice;
    /**
     * Each service is a raw string; the list is null when the key is absent, so check it before
     * iterating.
     */
    @SerializedName("services")
    private List<String> services;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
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

    /**
     * Returns the list Gson built, so a caller that changes it changes this object.
     */
    public List<String> getServices() {
        return services;
    }
}
