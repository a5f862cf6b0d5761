/*
 * Holds the online-payment price breakdown of a cart as read from JSON: minimum bill, subtotal,
 * discounts, tax rates and amounts, a cap and the grand total. Amounts are boxed Integers, while
 * the discount and the two tax rates are strings. The class stores each value as received and
 * computes no total from the others.
 */
package com.zalvilix.purpllesalon.model.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Online {
    /**
     * Each Integer stays null when its key is missing, so unboxing one in arithmetic throws
     * NullPointerException. A JSON amount with a fractional part, such as 99.5, cannot be read by
     * Gson into an Integer and makes deserialization fail.
     */
    @SerializedName(value = "min_bill_amount")
    @Expose
    private Integer minBillAmount;
    @SerializedName(value = "sub_total")
    @Expose
    private Integer subTotal;
    /**
     * discount is a string, unlike the integer discountPrice below it, so its text must be parsed
     * before use in any calculation.
     */
    @SerializedName(value = "discount")
    @Expose
    private String discount;
    @SerializedName(value = "discount_price")
    @Expose
    private Integer discountPrice;
    @SerializedName(value = "coupon_discount")
    @Expose
    private Integer couponDiscount;
    @SerializedName(value = "total_discount")
    @Expose
    private Integer totalDiscount;
    @SerializedName(value = "final_amount")
    @Expose
    private Integer finalAmount;
    /**
     * serviceTax and additionalServicetax are strings, while their amounts serviceTaxAmount and
     * additionalServicetaxAmt are integers. The class does not check that an amount matches its
     * rate.
     */
    @SerializedName(value = "service_tax")
    @Expose
    private String serviceTax;
    @SerializedName(value = "service_tax_amount")
    @Expose
    private Integer serviceTaxAmount;
    @SerializedName(value = "additional_servicetax")
    @Expose
    private String additionalServicetax;
    @SerializedName(value = "additional_servicetax_amt")
    @Expose
    private Integer additionalServicetaxAmt;
    /**
     * maxCap is kept as received, and nothing here applies it to any other field.
     */
    @SerializedName(value = "max_cap")
    @Expose
    private Integer maxCap;
    /**
     * grandTotal is read straight from the response rather than summed from the other fields, so
     * calling another setter does not update it.
     */
    @SerializedName(value = "grand_total")
    @Expose
    private Integer grandTotal;

    public Integer getMaxCap() {
        return maxCap;
    }

    public void setMaxCap(Integer maxCap) {
        this.maxCap = maxCap;
    }

    public Integer getMinBillAmount() {
        return minBillAmount;
    }

    public void setMinBillAmount(Integer minBillAmount) {
        this.minBillAmount = minBillAmount;
    }

    public Integer getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(Integer subTotal) {
        this.subTotal = subTotal;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public Integer getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(Integer discountPrice) {
        this.discountPrice = discountPrice;
    }

    public Integer getCouponDiscount() {
        return couponDiscount;
    }

    public void setCouponDiscount(Integer couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public Integer getTotalDiscount() {
        return totalDiscount;
    }

    public void setTotalDiscount(Integer totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public Integer getFinalAmount() {
        return finalAmount;
    }

    public void setFinalAmount(Integer finalAmount) {
        this.finalAmount = finalAmount;
    }

    public String getServiceTax() {
        return serviceTax;
    }

    public void setServiceTax(String serviceTax) {
        this.serviceTax = serviceTax;
    }

    public Integer getServiceTaxAmount() {
        return serviceTaxAmount;
    }

    public void setServiceTaxAmount(Integer serviceTaxAmount) {
        this.serviceTaxAmount = serviceTaxAmount;
    }

    public String getAdditionalServicetax() {
        return additionalServicetax;
    }

    public void setAdditionalServicetax(String additionalServicetax) {
        this.additionalServicetax = additionalServicetax;
    }

    public Integer getAdditionalServicetaxAmt() {
        return additionalServicetaxAmt;
    }

    public void setAdditionalServicetaxAmt(Integer additionalServicetaxAmt) {
        this.additionalServicetaxAmt = additionalServicetaxAmt;
    }

    public Integer getGrandTotal() {
        return grandTotal;
    }

    public void setGrandTotal(Integer grandTotal) {
        this.grandTotal = grandTotal;
    }
}
