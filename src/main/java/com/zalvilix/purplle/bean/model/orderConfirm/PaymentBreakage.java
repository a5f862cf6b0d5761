/*
 * Splits an order's payment across the "Prepaid", "Wallet" and "COD" JSON keys, each kept as a
 * string; the key case must match exactly.
 */
package com.zalvilix.purplle.bean.model.orderConfirm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentBreakage {

	@Expose
	@SerializedName(value = "Prepaid")
	private String prepaid;
	@Expose
	@SerializedName(value = "Wallet")
	private String wallet;
	@Expose
	@SerializedName(value = "COD")
	private String cod;

	public String getPrepaid() {
		return prepaid;
	}

	public String getWallet() {
		return wallet;
	}

	public String getCod() {
		return cod;
	}
}
