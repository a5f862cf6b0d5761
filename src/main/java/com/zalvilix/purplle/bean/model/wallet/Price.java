/*
 * Price breakdown for checkout with plain getters and setters; the total and membership figures
 * are kept as strings, not numbers, while the online and cash-on-delivery details sit in their own
 * objects.
 */
package com.zalvilix.purplle.bean.model.wallet;

public class Price {

    private String totalPrice;
    private Online online;
    private CodDetails cod;
    private String membership;

    public CodDetails getCod() {
        return cod;
    }

    public void setCod(CodDetails cod) {
        this.cod = cod;
    }

    public String getMembership() {
        return membership;
    }

    public void setMembership(String membership) {
        this.membership = membership;
    }

    public Online getOnline() {
        return online;
    }

    public void setOnline(Online online) {
        this.online = online;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

}
