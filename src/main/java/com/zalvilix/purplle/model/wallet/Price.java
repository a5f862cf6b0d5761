/*
 * Plain holder for a price breakdown: cash-on-delivery details, online details, a membership value
 * and a total, with membership and totalPrice kept as Strings rather than numbers.
 */
package com.zalvilix.purplle.model.wallet;

public class Price {
    private CodDetails cod;
    private String membership;
    private Online online;
    private String totalPrice;

    public CodDetails getCod() {
        return cod;
    }

    public String getMembership() {
        return membership;
    }

    public Online getOnline() {
        return online;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setCod(CodDetails cod) {
        this.cod = cod;
    }

    public void setMembership(String membership) {
        this.membership = membership;
    }

    public void setOnline(Online online) {
        this.online = online;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
