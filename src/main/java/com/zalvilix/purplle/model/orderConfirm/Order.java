/*
 * Gson fills this model of a confirmed order from the confirmation reply, mapping snake_case keys
 * through @SerializedName and matching unannotated fields by their exact names. It nests
 * DisCountDetails, PaymentBreakage, an OrderItem array, banner WidgetItems and RecoUrls. The three
 * SpannableStringBuilder fields, together with orderStatus and recoUrls, are the only ones with
 * setters, so callers can fill or replace them after parsing. Every other value is read-only once
 * parsed. Amounts arrive partly as Strings and partly as primitive ints.
 */
package com.zalvilix.purplle.model.orderConfirm;

import android.text.SpannableStringBuilder;

import com.zalvilix.purplle.model.ItemDetail.RecoUrls;
import com.zalvilix.purplle.model.home.WidgetItems;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class Order {

    /**
     * The JSON key "promotion" fills bannerList. Renaming the field keeps that mapping, but
     * dropping the annotation would make Gson look for a key named "bannerList".
     */
    @SerializedName("promotion")
    private ArrayList<WidgetItems> bannerList;

    @SerializedName("cod_charges")
    private String codCharges;

    /**
     * Has no annotation, so only a JSON key spelled exactly "codText" fills it; the same applies
     * to email, id, method, phone, shipping, status, subtotal, total and the other bare fields.
     */
    private String codText;

    @SerializedName("coupon_discount")
    private String couponDiscount;

    /**
     * A primitive int, like orderTotal, savingOnMrp, totalMrp and isPaymentPending, so a missing
     * key leaves 0 rather than null.
     */
    @SerializedName("coupon_tax")
    private int couponTax;

    @SerializedName("discount_details")
    private DisCountDetails discountDetails;

    @SerializedName("display_order_id")
    private String displayOrderId;

    private String email;

    @SerializedName("x_id")
    private String experimentalId;

    private String id;

    @SerializedName("if_show_extra")
    private String ifShowExtra;

    @SerializedName("if_show_verify")
    private String ifShowVerify;

    /**
     * The annotation must match the server's key character for character, so this string cannot be
     * changed on its own. The getter returns a String, while OrderDetails reads an int under a
     * differently spelled key.
     */
    @SerializedName("is_order_cancalable")
    private String isOrderCancelable;

    /**
     * Despite the is-prefix this is an int, and isPaymentPending() returns it as-is. Callers
     * compare it as a number.
     */
    @SerializedName("payment_pending")
    private int isPaymentPending;

    /**
     * Carries no JSON annotation and is an Android text type. It is meant to be built by the
     * caller and stored through setItemsStringBuilder, as are orderDateSpannable and
     * trackSpannable.
     */
    private SpannableStringBuilder itemsStringBuilder;

    private String method;

    private SpannableStringBuilder orderDateSpannable;

    /**
     * Filled from "orderitems" as a fixed array. It is null when the key is absent, so callers
     * must check it before reading its length.
     */
    @SerializedName("orderitems")
    private OrderItem[] orderItems;

    private String orderStatus;

    @SerializedName("order_total")
    private int orderTotal;

    /**
     * "pay_method", "payment_mode" (paymentMethod) and the bare "method" are three separate keys
     * held in three separate fields.
     */
    @SerializedName("pay_method")
    private String payMethod;

    @SerializedName("payment_breakage")
    private PaymentBreakage paymentBreakage;

    @SerializedName("payment_mode")
    private String paymentMethod;

    private String phone;

    @SerializedName("reco_urls")
    private ArrayList<RecoUrls> recoUrls;

    @SerializedName("saving_on_mrp")
    private int savingOnMrp;

    @SerializedName("ship_addressee")
    private String shipAddressee;

    @SerializedName("ship_city")
    private String shipCity;

    @SerializedName("ship_postal_code")
    private String shipPostalCode;

    @SerializedName("ship_street1")
    private String shipStreet1;

    /**
     * Read through getShippingCharges(), whose name differs from the field. The separate
     * shippingCost field has its own getter.
     */
    private String shipping;

    private String shippingCost;

    private String shippingText;

    private String status;

    private String subtotal;

    private String taxText;

    @SerializedName("time_stamp")
    private String timeStamp;

    private String total;

    @SerializedName("total_mrp")
    private int totalMrp;

    private SpannableStringBuilder trackSpannable;

    /**
     * Read through getWalletCredit(), which is singular while the field and key are plural.
     */
    @SerializedName("wallet_credits")
    private String walletCredits;

    @SerializedName("you_saved")
    private String youSaved;

    public ArrayList<WidgetItems> getBannerList() {
        return bannerList;
    }

    public String getCodCharges() {
        return codCharges;
    }

    public String getCodText() {
        return codText;
    }

    public String getCouponDiscount() {
        return couponDiscount;
    }

    public int getCouponTax() {
        return couponTax;
    }

    public DisCountDetails getDiscountDetails() {
        return discountDetails;
    }

    public String getDisplayOrderId() {
        return displayOrderId;
    }

    public String getEmail() {
        return email;
    }

    public String getExperimentalId() {
        return experimentalId;
    }

    public String getId() {
        return id;
    }

    public String getIfShowExtra() {
        return ifShowExtra;
    }

    public String getIfShowVerify() {
        return ifShowVerify;
    }

    public String isOrderCancelable() {
        return isOrderCancelable;
    }

    public int isPaymentPending() {
        return isPaymentPending;
    }

    public SpannableStringBuilder getItemsStringBuilder() {
        return itemsStringBuilder;
    }

    public String getMethod() {
        return method;
    }

    public SpannableStringBuilder getOrderDateSpannable() {
        return orderDateSpannable;
    }

    public OrderItem[] getOrderItems() {
        return orderItems;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public int getOrderTotal() {
        return orderTotal;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public PaymentBreakage getPaymentBreakage() {
        return paymentBreakage;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getPhone() {
        return phone;
    }

    public ArrayList<RecoUrls> getRecoUrls() {
        return recoUrls;
    }

    public int getSavingOnMrp() {
        return savingOnMrp;
    }

    public String getShipAddressee() {
        return shipAddressee;
    }

    public String getShipCity() {
        return shipCity;
    }

    public String getShipPostalCode() {
        return shipPostalCode;
    }

    public String getShipStreet1() {
        return shipStreet1;
    }

    public String getShippingCharges() {
        return shipping;
    }

    public String getShippingCost() {
        return shippingCost;
    }

    public String getShippingText() {
        return shippingText;
    }

    public String getStatus() {
        return status;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public String getTaxText() {
        return taxText;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getTotal() {
        return total;
    }

    public int getTotalMrp() {
        return totalMrp;
    }

    public SpannableStringBuilder getTrackSpannable() {
        return trackSpannable;
    }

    public String getWalletCredit() {
        return walletCredits;
    }

    public String getYouSaved() {
        return youSaved;
    }

    public void setItemsStringBuilder(SpannableStringBuilder itemsStringBuilder) {
        this.itemsStringBuilder = itemsStringBuilder;
    }

    public void setOrderDateSpannable(SpannableStringBuilder orderDateSpannable) {
        this.orderDateSpannable = orderDateSpannable;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setRecoUrls(ArrayList<RecoUrls> recoUrls) {
        this.recoUrls = recoUrls;
    }

    public void setTrackSpannable(SpannableStringBuilder trackSpannable) {
        this.trackSpannable = trackSpannable;
    }
}
