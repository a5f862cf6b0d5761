/*
 * Gson model of one cart line: a name, a price type string and a nested price object.
 */
package com.zalvilix.purpllesalon.model.cart;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** A service in the booking cart, with its price. */
public class CartOffer implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("price_type")
    private String priceType;
    /**
     * The JSON key "price" holds an object here, read into OffersPrice, not a plain string as in
     * the other price models.
     */
    @SerializedName("price")
    private OffersPrice offersPrice;

    public String getName() {
        return name;
    }

    public String getPriceType() {
        return priceType;
    }

    public OffersPrice getOffersPrice() {
        return offersPrice;
    }
}
