package com.zalvilix.purpllesalon.model.cart;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** The coupon applied to the booking. */
public class Coupon implements Serializable {
    @SerializedName("code")
    private String code;

    public String getCode() {
        return code;
    }
}
