/*
 * Models one line of an order, with every value kept as a string, including prices, tax and
 * quantity. The field names are the snake_case JSON keys themselves, so a mapper that matches keys
 * by field name fills them without annotations. Each field has a plain getter and setter, and
 * toString lists all seventeen fields for logging.
 */
package com.zalvilix.purplle.bean.model.orderConfirm;

public class OrderItem {

	private String offer_id;

	private String expire_date;

	private String product_id;

	private String product_name;

	private String order_id;

	/**
	 * Prices and tax stay strings, so callers must parse them before doing arithmetic; nothing
	 * here checks their format.
	 */
	private String our_price;

	private String unit_price;

	private String line_item_price;

	private String discount;

	private String id;

	private String source;

	private String tax;

	private String product_image;

	private String product_sku;

	private String unit_tax;

	/**
	 * Quantity is a string too; a value such as "2" must be converted before it is multiplied by
	 * unit_price.
	 */
	private String quantity;

	private String completed;

	/**
	 * Getters and setters are plain pass-throughs; setters accept null and replace the value
	 * without checks.
	 */
	public String getProduct_image() {
		return product_image;
	}

	public void setProduct_image(String product_image) {
		this.product_image = product_image;
	}

	public String getOffer_id() {
		return offer_id;
	}

	public void setOffer_id(String offer_id) {
		this.offer_id = offer_id;
	}

	public String getExpire_date() {
		return expire_date;
	}

	public void setExpire_date(String expire_date) {
		this.expire_date = expire_date;
	}

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public String getProduct_name() {
		return product_name;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getOur_price() {
		return our_price;
	}

	public void setOur_price(String our_price) {
		this.our_price = our_price;
	}

	public String getUnit_price() {
		return unit_price;
	}

	public void setUnit_price(String unit_price) {
		this.unit_price = unit_price;
	}

	public String getLine_item_price() {
		return line_item_price;
	}

	public void setLine_item_price(String line_item_price) {
		this.line_item_price = line_item_price;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getTax() {
		return tax;
	}

	public void setTax(String tax) {
		this.tax = tax;
	}

	public String getProduct_sku() {
		return product_sku;
	}

	public void setProduct_sku(String product_sku) {
		this.product_sku = product_sku;
	}

	public String getUnit_tax() {
		return unit_tax;
	}

	public void setUnit_tax(String unit_tax) {
		this.unit_tax = unit_tax;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getCompleted() {
		return completed;
	}

	public void setCompleted(String completed) {
		this.completed = completed;
	}

	/**
	 * Builds one line naming every field in declaration order, and a field never set prints as
	 * "null", e.g. "..., quantity = null, completed = null]". The text starts with "ClassPojo ["
	 * rather than the class name, so log searches should use that prefix.
	 */
	@Override
	public String toString() {
		return "ClassPojo [offer_id = " + offer_id + ", expire_date = "
				+ expire_date + ", product_id = " + product_id
				+ ", product_name = " + product_name + ", order_id = "
				+ order_id + ", our_price = " + our_price
				+ ", unit_price = " + unit_price + ", line_item_price = "
				+ line_item_price + ", discount = " + discount + ", id = " + id
				+ ", source = " + source + ", tax = " + tax
				+ ", product_sku = " + product_sku + ", unit_tax = "
				+ unit_tax + ", quantity = " + quantity + ", completed = "
				+ completed + "]";
	}
}
