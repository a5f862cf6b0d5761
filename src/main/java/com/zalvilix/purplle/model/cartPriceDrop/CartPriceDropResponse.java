/*
 * Top-level model for a cart price-drop reply: a list of product entries, a cart-wide drop amount
 * with its message, and an x_id string. objectFromData passes the raw JSON text and this class to
 * PathBuilderUtils.parseJson and returns its result. Setters let callers fill or change fields
 * after parsing.
 */
package com.zalvilix.purplle.model.cartPriceDrop;

import com.zalvilix.purplle.activity.PathBuilderUtils;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CartPriceDropResponse {

	public static CartPriceDropResponse objectFromData(String json) {
		return PathBuilderUtils.parseJson(CartPriceDropResponse.class, json);
	}

	@SerializedName("products")
	private List<Products> products;

	/**
	 * Kept as an int, unlike the string fields, so a reply without this key leaves it at 0 rather
	 * than null.
	 */
	@SerializedName("total_cart_price_drop")
	private int totalCartPriceDrop;

	@SerializedName("total_cart_price_drop_message")
	private String totalCartPriceDropMessage;

	@SerializedName("x_id")
	private String xId;

	public List<Products> getProducts() {
		return products;
	}

	public int getTotalCartPriceDrop() {
		return totalCartPriceDrop;
	}

	public String getTotalCartPriceDropMessage() {
		return totalCartPriceDropMessage;
	}

	public String getXId() {
		return xId;
	}

	public void setProducts(List<Products> products) {
		this.products = products;
	}

	public void setTotalCartPriceDrop(int totalCartPriceDrop) {
		this.totalCartPriceDrop = totalCartPriceDrop;
	}

	public void setTotalCartPriceDropMessage(
			String totalCartPriceDropMessage) {
		this.totalCartPriceDropMessage = totalCartPriceDropMessage;
	}

	public void setXId(String xId) {
		this.xId = xId;
	}
}
