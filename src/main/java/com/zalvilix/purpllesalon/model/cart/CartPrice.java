/*
 * Holds the cart's price summary: an integer total, separate Online and Cod breakdowns, and a
 * membership flag, each mapped from its JSON key.
 */
package com.zalvilix.purpllesalon.model.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CartPrice {
    /**
     * The boxed fields stay null when their keys are absent, so unboxing totalPrice or membership
     * directly throws NullPointerException. A JSON total with a fractional part cannot be read
     * into this Integer and makes deserialization fail.
     */
    @SerializedName(value = "totalPrice")
    @Expose
    private Integer totalPrice;
    @SerializedName(value = "online")
    @Expose
    private Online online;
    @SerializedName(value = "cod")
    @Expose
    private Cod cod;
    @SerializedName(value = "membership")
    @Expose
    private Boolean membership;

    public Integer getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Integer totalPrice) {
        this.totalPrice = totalPrice;
    }

    public Online getOnline() {
        return online;
    }

    public void setOnline(Online online) {
        this.online = online;
    }

    public Cod getCod() {
        return cod;
    }

    public void setCod(Cod cod) {
        this.cod = cod;
    }

    public Boolean getMembership() {
        return membership;
    }

    public void setMembership(Boolean membership) {
        this.membership = membership;
    }
}
