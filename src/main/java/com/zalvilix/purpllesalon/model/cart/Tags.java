package com.zalvilix.purpllesalon.model.cart;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** The tag of a service price in the cart. */
public class Tags implements Serializable {
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
