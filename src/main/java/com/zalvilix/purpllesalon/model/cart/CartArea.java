package com.zalvilix.purpllesalon.model.cart;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** The area of the venue in the cart. */
public class CartArea implements Serializable {
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
