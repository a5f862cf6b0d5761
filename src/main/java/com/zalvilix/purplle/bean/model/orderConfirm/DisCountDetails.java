/*
 * Carries an order's coupon and cashback details as strings, filled by Gson from the
 * @SerializedName keys and read back through getters only.
 */
package com.zalvilix.purplle.bean.model.orderConfirm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DisCountDetails {

	@Expose
	@SerializedName(value = "coupon_desc")
	private String couponDescription;
	private String coupon;
	@Expose
	@SerializedName(value = "is_cashback")
	private String isCashBack;
	@Expose
	@SerializedName(value = "cashback_amount")
	private String cashBackAmount;
	@Expose
	@SerializedName(value = "cashback_percentage")
	private String cashBackPercentage;

	public String getCouponDescription() {
		return couponDescription;
	}

	public String getCoupon() {
		return coupon;
	}

	/**
	 * Returns the raw string, not a boolean, despite the is-prefix.
	 */
	public String isCashBack() {
		return isCashBack;
	}

	public String getCashBackAmount() {
		return cashBackAmount;
	}

	public String getCashBackPercentage() {
		return cashBackPercentage;
	}
}
