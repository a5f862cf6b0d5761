/*
 * Plain holder for thirteen values named for amounts, discounts and taxes, each stored as a String
 * with its own getter and setter. It has no annotations and no validation, and nothing links the
 * values to one another, so totals are not recomputed when a part changes.
 */
package com.zalvilix.purplle.model.wallet;

public class CodDetails {

    /**
     * Field names use snake_case while accessors use camelCase, so any binding by field name sees
     * additional_servicetax, not additionalServiceTax.
     */
    private String additional_servicetax;

    private String additional_servicetax_amt;

    private String coupon_discount;

    private String discount;

    private String discount_price;

    /**
     * Nothing here derives this from sub_total, the discounts or the taxes. Whoever sets the parts
     * must also set this value, or it stays stale or null.
     */
    private String final_amount;

    private String grand_total;

    /**
     * Kept beside min_bill_amount as an independent string; no code here checks one against the
     * other or against any total.
     */
    private String max_cap;

    private String min_bill_amount;

    private String service_tax;

    private String service_tax_amount;

    /**
     * Stored as text like every other field, so arithmetic needs parsing first, and an unset value
     * reads back as null rather than zero.
     */
    private String sub_total;

    private String total_discount;

    public String getAdditionalServiceTax() {
        return additional_servicetax;
    }

    public void setAdditionalServiceTax(String additional_servicetax) {
        this.additional_servicetax = additional_servicetax;
    }

    public String getAdditionalServiceTaxAmt() {
        return additional_servicetax_amt;
    }

    public void setAdditionalServiceTaxAmt(String additional_servicetax_amt) {
        this.additional_servicetax_amt = additional_servicetax_amt;
    }

    public String getCouponDiscount() {
        return coupon_discount;
    }

    public void setCouponDiscount(String coupon_discount) {
        this.coupon_discount = coupon_discount;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDiscountPrice() {
        return discount_price;
    }

    public void setDiscountPrice(String discount_price) {
        this.discount_price = discount_price;
    }

    public String getFinalAmount() {
        return final_amount;
    }

    public void setFinalAmount(String final_amount) {
        this.final_amount = final_amount;
    }

    public String getGrandTotal() {
        return grand_total;
    }

    public void setGrandTotal(String grand_total) {
        this.grand_total = grand_total;
    }

    public String getMaxCap() {
        return max_cap;
    }

    public void setMaxCap(String max_cap) {
        this.max_cap = max_cap;
    }

    public String getMinBillAmount() {
        return min_bill_amount;
    }

    public void setMinBillAmount(String min_bill_amount) {
        this.min_bill_amount = min_bill_amount;
    }

    public String getServiceTax() {
        return service_tax;
    }

    public void setServiceTax(String service_tax) {
        this.service_tax = service_tax;
    }

    public String getServiceTaxAmount() {
        return service_tax_amount;
    }

    public void setServiceTaxAmount(String service_tax_amount) {
        this.service_tax_amount = service_tax_amount;
    }

    public String getSubTotal() {
        return sub_total;
    }

    public void setSubTotal(String sub_total) {
        this.sub_total = sub_total;
    }

    public String getTotalDiscount() {
        return total_discount;
    }

    public void setTotalDiscount(String total_discount) {
        this.total_discount = total_discount;
    }
}
