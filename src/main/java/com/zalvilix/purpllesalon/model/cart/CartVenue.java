/*
 * Gson model of the venue attached to the cart: id, name, type id, rating and gender as strings,
 * two boolean flags, a featured image object and a nested area.
 */
package com.zalvilix.purpllesalon.model.cart;

import com.google.gson.annotations.SerializedName;
import com.zalvilix.purpllesalon.model.VenueDetails.Image;

import java.io.Serializable;

/** The venue of the booking cart. */
public class CartVenue implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("type_id")
    private String typeId;
    @SerializedName("rating")
    private String rating;
    @SerializedName("gender")
    private String gender;
    @SerializedName("isPurplleSalon")
    private boolean isPurplleSalon;
    /**
     * The JSON key isHomeService is read into a field named homeService; isHomeService() returns
     * it, and a missing key leaves it false.
     */
    @SerializedName("isHomeService")
    private boolean homeService;
    /**
     * Parsed into the Image type from the VenueDetails package.
     */
    @SerializedName("featured_image")
    private Image featuredImage;
    /**
     * Nested object that holds only the area's name.
     */
    @SerializedName("area")
    private CartArea area;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getRating() {
        return rating;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Named getIsPurplleSalon here, whereas the appointment Venue exposes the same JSON key as
     * isPurplleSalon().
     */
    public boolean getIsPurplleSalon() {
        return isPurplleSalon;
    }

    public boolean isHomeService() {
        return homeService;
    }

    public Image getFeaturedImage() {
        return featuredImage;
    }

    public CartArea getArea() {
        return area;
    }
}
