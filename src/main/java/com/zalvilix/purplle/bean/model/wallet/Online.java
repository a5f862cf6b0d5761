/*
 * Holds the same thirteen String billing fields as CodDetails, but its accessors keep the
 * snake_case field names, such as getSub_total. No value is computed from another; each is stored
 * and returned as set. toString lists every field by name in declaration order.
 */
package com.zalvilix.purplle.bean.model.wallet;

public class Online
{
    /**
     * Values stay as unparsed Strings. An unset one is null and prints as "null" in toString.
     */
    private String additional_servicetax_amt;

    private String min_bill_amount;

    private String total_discount;

    private String sub_total;

    private String final_amount;

    private String coupon_discount;

    private String discount_price;

    private String max_cap;

    /**
     * service_tax and service_tax_amount are stored separately; nothing here derives one from the
     * other.
     */
    private String service_tax;

    private String service_tax_amount;

    private String grand_total;

    private String additional_servicetax;

    private String discount;

    /**
     * A bean introspector derives the property additional_servicetax_amt from this getter.
     * Field-based and property-based mappers therefore both see the same key.
     */
    public String getAdditional_servicetax_amt ()
    {
        return additional_servicetax_amt;
    }

    public void setAdditional_servicetax_amt (String additional_servicetax_amt)
    {
        this.additional_servicetax_amt = additional_servicetax_amt;
    }

    public String getMin_bill_amount ()
    {
        return min_bill_amount;
    }

    public void setMin_bill_amount (String min_bill_amount)
    {
        this.min_bill_amount = min_bill_amount;
    }

    public String getTotal_discount ()
    {
        return total_discount;
    }

    public void setTotal_discount (String total_discount)
    {
        this.total_discount = total_discount;
    }

    public String getSub_total ()
    {
        return sub_total;
    }

    public void setSub_total (String sub_total)
    {
        this.sub_total = sub_total;
    }

    public String getFinal_amount ()
    {
        return final_amount;
    }

    public void setFinal_amount (String final_amount)
    {
        this.final_amount = final_amount;
    }

    public String getCoupon_discount ()
    {
        return coupon_discount;
    }

    public void setCoupon_discount (String coupon_discount)
    {
        this.coupon_discount = coupon_discount;
    }

    public String getDiscount_price ()
    {
        return discount_price;
    }

    public void setDiscount_price (String discount_price)
    {
        this.discount_price = discount_price;
    }

    public String getMax_cap ()
    {
        return max_cap;
    }

    public void setMax_cap (String max_cap)
    {
        this.max_cap = max_cap;
    }

    public String getService_tax ()
    {
        return service_tax;
    }

    public void setService_tax (String service_tax)
    {
        this.service_tax = service_tax;
    }

    public String getService_tax_amount ()
    {
        return service_tax_amount;
    }

    public void setService_tax_amount (String service_tax_amount)
    {
        this.service_tax_amount = service_tax_amount;
    }

    public String getGrand_total ()
    {
        return grand_total;
    }

    public void setGrand_total (String grand_total)
    {
        this.grand_total = grand_total;
    }

    public String getAdditional_servicetax ()
    {
        return additional_servicetax;
    }

    public void setAdditional_servicetax (String additional_servicetax)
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

    /**
     * Concatenates each field after its name. For example, sub_total "100" with discount unset
     * gives "... sub_total = 100, ... discount = null]". A new field must be added here to appear.
     * The label is "ClassPojo", not the class name.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [additional_servicetax_amt = "+additional_servicetax_amt+", min_bill_amount = "+min_bill_amount+", total_discount = "+total_discount+", sub_total = "+sub_total+", final_amount = "+final_amount+", coupon_discount = "+coupon_discount+", discount_price = "+discount_price+", max_cap = "+max_cap+", service_tax = "+service_tax+", service_tax_amount = "+service_tax_amount+", grand_total = "+grand_total+", additional_servicetax = "+additional_servicetax+", discount = "+discount+"]";
    }
}
