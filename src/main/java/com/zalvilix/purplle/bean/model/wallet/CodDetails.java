/*
 * Holds thirteen billing values, all as Strings, with a getter and setter for each. Fields are
 * named in snake_case while the accessors are camelCase, such as getSubTotal. A mapper that reads
 * fields matches keys like sub_total, whereas one that reads bean properties would look for
 * subTotal. Online holds the same thirteen fields but names its accessors after the fields.
 */
package com.zalvilix.purplle.bean.model.wallet;

public class CodDetails
{
    /**
     * Every amount is a String, so sums or comparisons need parsing and handling for null or
     * non-numeric values.
     */
    private String additional_servicetax_amt;

    private String min_bill_amount;

    private String total_discount;

    private String sub_total;

    private String final_amount;

    private String coupon_discount;

    private String discount_price;

    /**
     * max_cap is stored as given; no rule here ties it to discount or coupon_discount.
     */
    private String max_cap;

    private String service_tax;

    private String service_tax_amount;

    /**
     * grand_total is stored as received; nothing here checks it against sub_total, taxes or
     * discounts.
     */
    private String grand_total;

    private String additional_servicetax;

    private String discount;

    /**
     * Renaming a field changes which JSON key fills it when mapping by field, but leaves this
     * accessor name unchanged.
     */
    public String getAdditionalServiceTaxAmt ()
    {
        return additional_servicetax_amt;
    }

    public void setAdditionalServiceTaxAmt (String additional_servicetax_amt)
    {
        this.additional_servicetax_amt = additional_servicetax_amt;
    }

    public String getMinBillAmount ()
    {
        return min_bill_amount;
    }

    public void setMinBillAmount (String min_bill_amount)
    {
        this.min_bill_amount = min_bill_amount;
    }

    public String getTotalDiscount ()
    {
        return total_discount;
    }

    public void setTotalDiscount (String total_discount)
    {
        this.total_discount = total_discount;
    }

    public String getSubTotal ()
    {
        return sub_total;
    }

    public void setSubTotal (String sub_total)
    {
        this.sub_total = sub_total;
    }

    public String getFinalAmount ()
    {
        return final_amount;
    }

    public void setFinalAmount (String final_amount)
    {
        this.final_amount = final_amount;
    }

    public String getCouponDiscount ()
    {
        return coupon_discount;
    }

    public void setCouponDiscount (String coupon_discount)
    {
        this.coupon_discount = coupon_discount;
    }

    public String getDiscountPrice ()
    {
        return discount_price;
    }

    public void setDiscountPrice (String discount_price)
    {
        this.discount_price = discount_price;
    }

    public String getMaxCap ()
    {
        return max_cap;
    }

    public void setMaxCap (String max_cap)
    {
        this.max_cap = max_cap;
    }

    public String getServiceTax ()
    {
        return service_tax;
    }

    public void setServiceTax (String service_tax)
    {
        this.service_tax = service_tax;
    }

    public String getServiceTaxAmount ()
    {
        return service_tax_amount;
    }

    public void setServiceTaxAmount (String service_tax_amount)
    {
        this.service_tax_amount = service_tax_amount;
    }

    public String getGrandTotal ()
    {
        return grand_total;
    }

    public void setGrandTotal (String grand_total)
    {
        this.grand_total = grand_total;
    }

    public String getAdditionalServiceTax ()
    {
        return additional_servicetax;
    }

    public void setAdditionalServiceTax (String additional_servicetax)
    {
        this.additional_servicetax = additional_servicetax;
    }

    public String getDiscount ()
    {
        return discount;
    }

    public void setDiscount (String discount)
    {
        this.discount = discount;
    }
}
