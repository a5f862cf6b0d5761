/*
 * Holds one group of a venue's services as Gson reads it: name, type name, price type, a products
 * string and a list of Price entries. Favourite and Featured extend it without adding anything, so
 * these same fields parse all three.
 */
package com.zalvilix.purpllesalon.model.VenueMenu;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/** A group of a venue's services (one offering) with its prices. */
public class Offering implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("type_name")
    private String typeName;
    @SerializedName("price_type")
    private String priceType;
    @SerializedName("products")
    private String products;
    /**
     * Null when the JSON has no prices array.
     */
    @SerializedName("prices")
    private List<Price> prices;

    public String getName() {
        return name;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getPriceType() {
        return priceType;
    }

    public String getProducts() {
        return products;
    }

    public List<Price> getPrices() {
        return prices;
    }
}
