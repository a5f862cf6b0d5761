package com.zalvilix.purpllesalon.model.cart;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** The booking's total paid at the venue. */
public class Cod implements Serializable {
    @SerializedName("grand_total")
    private String grandTotal;

    public String getGrandTotal() {
        return grandTotal;
    }
}
