/*
 * Holds a cart as read from JSON: the price breakdown, venue, offers, packages, coupon, an address
 * and several payment flags. Each field is bound by @SerializedName to its JSON key and marked
 * @Expose. That keeps the field when Gson is built to exclude fields lacking the annotation.
 */
package com.zalvilix.purpllesalon.model.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalvilix.purpllebase.model.common.user.Address;

import java.util.ArrayList;
import java.util.List;

public class CartDetails {
    @SerializedName(value = "price")
    @Expose
    private CartPrice cartPrice;
    /**
     * Bound to the "addresses" key but typed as a single Address. It has a getter and no setter,
     * so only deserialization or reflection fills it, and otherwise it stays null.
     */
    @SerializedName(value = "addresses")
    @Expose
    private Address address;
    @SerializedName(value = "venue")
    @Expose
    private CartVenue venue;
    /**
     * Both lists start empty, so a missing "offers" or "packages" key gives an empty list instead
     * of null.
     */
    @SerializedName(value = "offers")
    @Expose
    private List<CartOffer> offers = new ArrayList<>();
    @SerializedName(value = "packages")
    @Expose
    private List<Package> packages = new ArrayList<>();
    @SerializedName(value = "book_payment")
    @Expose
    private String bookPayment;
    /**
     * Typed as Object, so Gson fills it with whatever generic structure the JSON holds there, such
     * as a string, a Double, a map or a list. Callers must check its runtime type before use.
     */
    @SerializedName(value = "onwardmessage")
    @Expose
    private Object onWardMessage;
    @SerializedName(value = "member_allow")
    @Expose
    private String memberAllow;
    @SerializedName(value = "paymentMode")
    @Expose
    private Boolean paymentMode;
    @SerializedName(value = "coupon")
    @Expose
    private Coupon coupon;

    public CartPrice getCartPrice() {
        return cartPrice;
    }

    public void setCartPrice(CartPrice cartPrice) {
        this.cartPrice = cartPrice;
    }

    public CartVenue getVenue() {
        return venue;
    }

    public void setVenue(CartVenue venue) {
        this.venue = venue;
    }

    public List<CartOffer> getOffers() {
        return offers;
    }

    public void setOffers(List<CartOffer> offers) {
        this.offers = offers;
    }

    public List<Package> getPackages() {
        return packages;
    }

    public void setPackages(List<Package> packages) {
        this.packages = packages;
    }

    public String getBookPayment() {
        return bookPayment;
    }

    public void setBookPayment(String bookPayment) {
        this.bookPayment = bookPayment;
    }

    public Object getOnWardMessage() {
        return onWardMessage;
    }

    public void setOnWardMessage(Object onWardMessage) {
        this.onWardMessage = onWardMessage;
    }

    public String getMemberAllow() {
        return memberAllow;
    }

    public void setMemberAllow(String memberAllow) {
        this.memberAllow = memberAllow;
    }

    public Boolean getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(Boolean paymentMode) {
        this.paymentMode = paymentMode;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    public Address getAddress() {
        return address;
    }
}
