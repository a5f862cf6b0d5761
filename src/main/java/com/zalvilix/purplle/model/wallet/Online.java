/*
 * Plain holder for the same thirteen amount, discount and tax strings as CodDetails. Its getters
 * and setters keep the underscore field names, and its toString prints every field. No value is
 * derived from another, so callers must set each total themselves.
 */
package com.zalvilix.purplle.model.wallet;

public class Online
{
    /**
     * Every field is a String, so arithmetic needs parsing by the caller. Unset fields read back
     * as null, which toString prints as the word null.
     */
    private String additional_servicetax;
	
	private String additional_servicetax_amt;

	private String coupon_discount;

	private String discount;

	/**
	 * discount, discount_price, coupon_discount and total_discount are stored separately; nothing
	 * here adds them up or keeps total_discount equal to their sum.
	 */
	private String discount_price;

	/**
	 * final_amount and grand_total are independent fields; changing sub_total or a tax through its
	 * setter updates neither of them.
	 */
	private String final_amount;

	private String grand_total;
	
	private String max_cap;

	private String min_bill_amount;
	
	private String service_tax;

	private String service_tax_amount;

	private String sub_total;

	private String total_discount;
	
	/**
	 * Accessor names mirror the snake_case fields, unlike CodDetails. The same value is read with
	 * getAdditional_servicetax here and with getAdditionalServiceTax there.
	 */
	public String getAdditional_servicetax ()
	{
		return additional_servicetax;
	}

	public void setAdditional_servicetax (String additional_servicetax)
	{
		this.additional_servicetax = additional_servicetax;
	}
	
    public String getAdditional_servicetax_amt ()
    {
        return additional_servicetax_amt;
    }

    public void setAdditional_servicetax_amt (String additional_servicetax_amt)
    {
        this.additional_servicetax_amt = additional_servicetax_amt;
    }

    public String getCoupon_discount ()
    {
        return coupon_discount;
    }

    public void setCoupon_discount (String coupon_discount)
    {
        this.coupon_discount = coupon_discount;
    }

    public String getDiscount ()
    {
        return discount;
    }

    public void setDiscount (String discount)
    {
        this.discount = discount;
    }

    public String getDiscount_price ()
    {
        return discount_price;
    }

    public void setDiscount_price (String discount_price)
    {
        this.discount_price = discount_price;
    }

    public String getFinal_amount ()
    {
        return final_amount;
    }

    public void setFinal_amount (String final_amount)
    {
        this.final_amount = final_amount;
    }

    public String getGrand_total ()
    {
        return grand_total;
    }

    public void setGrand_total (String grand_total)
    {
        this.grand_total = grand_total;
    }

    public String getMax_cap ()
    {
        return max_cap;
    }

    public void setMax_cap (String max_cap)
    {
        this.max_cap = max_cap;
    }

    public String getMin_bill_amount ()
    {
        return min_bill_amount;
    }

    public void setMin_bill_amount (String min_bill_amount)
    {
        this.min_bill_amount = min_bill_amount;
    }

	public String getService_tax() {
		return service_tax;
	}

	public void setService_tax(String service_tax) {
		this.service_tax = service_tax;
	}

	public String getService_tax_amount() {
		return service_tax_amount;
	}

	public void setService_tax_amount(String service_tax_amount) {
		this.service_tax_amount = service_tax_amount;
	}

	public String getSub_total() {
		return sub_total;
	}

	public void setSub_total(String sub_total) {
		this.sub_total = sub_total;
	}

	public String getTotal_discount() {
		return total_discount;
	}

	public void setTotal_discount(String total_discount) {
		this.total_discount = total_discount;
	}

    /**
     * Lists all thirteen fields, but in an order that differs from the declaration order, so
     * search the output by name rather than by position. String concatenation turns null fields
     * into the text null.
     */
    @Override
    public String toString() {
        return "ClassPojo [additional_servicetax_amt = " + additional_servicetax_amt + ", min_bill_amount = " + min_bill_amount + ", total_discount = " + total_discount + ", sub_total = " + sub_total + ", final_amount = " + final_amount + ", coupon_discount = " + coupon_discount + ", discount_price = " + discount_price + ", max_cap = " + max_cap + ", service_tax = " + service_tax + ", service_tax_amount = " + service_tax_amount + ", grand_total = " + grand_total + ", additional_servicetax = " + additional_servicetax + ", discount = " + discount + "]";
    }
}
