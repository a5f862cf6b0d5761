/*
 * Gson fills one line item of a confirmed order. Most fields use snake_case names that double as
 * the JSON keys, and only offerText and offerPopupMsg map through annotations. Quantities, prices
 * and ids all arrive as Strings. setOfferPopupMsg is the one setter, so every other value stays as
 * parsed.
 */
package com.zalvilix.purplle.model.orderConfirm;

import com.google.gson.annotations.SerializedName;

public class OrderItem {

	/**
	 * No annotation here, so renaming this or any other snake_case field changes which JSON key
	 * fills it.
	 */
	private String id;
	private String order_id;
	private String product_id;
	private String offer_id;
	/**
	 * Text rather than a number, so arithmetic on quantity, or on the price and tax fields, needs
	 * a parse first.
	 */
	private String quantity;
	private String source;
	private String unit_price;
	private String line_item_price;
	private String tax;
	private String product_name;
	private String product_image;
	private String our_price;
	private String product_sku;
	private String expire_date;
	private String discount;
	private String unit_tax;
	@SerializedName("offer_text")
	private String offerText;
	@SerializedName("offer_popup_message")
	private String offerPopupMsg;
	private String completed;

	public String getDiscount() {
		return discount;
	}

	public String getId() {
		return id;
	}

	public String getOfferPopupMsg() {
		return offerPopupMsg;
	}

	public String getOfferText() {
		return offerText;
	}

	public String getOrder_id() {
		return order_id;
	}

	public String getOur_price() {
		return our_price;
	}

	public String getProduct_id() {
		return product_id;
	}

	public String getProduct_image() {
		return product_image;
	}

	public String getProduct_name() {
		return product_name;
	}

	public String getProduct_sku() {
		return product_sku;
	}

	public String getQuantity() {
		return quantity;
	}

	public String getSource() {
		return source;
	}

	/**
	 * Overwrites the value parsed from "offer_popup_message", letting a caller replace the popup
	 * text after parsing.
	 */
	public void setOfferPopupMsg(String offerPopupMsg) {
		this.offerPopupMsg = offerPopupMsg;
	}
}
