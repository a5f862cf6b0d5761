/*
 * Models one confirmed order as Gson fills it from JSON: amounts, shipping address, payment method
 * and flags arrive as strings, while paymentBreakage, discountDetails and orderItems hold nested
 * objects. Fields with @SerializedName take the snake_case key given, and the rest are matched by
 * field name. A second group of fields (orderStatus, itemsStringBuilder, trackSpannable and
 * orderDateSpannable) is tied to no JSON key and stays null until a caller sets it. Display text
 * can then be built once and kept on the order.
 */
package com.zalvilix.purplle.bean.model.orderConfirm;

import android.text.SpannableStringBuilder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Order {
	private String email;
	private String shipping;
	private String subtotal;
	private String method;
	@Expose
	@SerializedName(value = "you_saved")
	private String youSaved;
	@Expose
	@SerializedName(value = "cod_charges")
	private String codCharges;
	/**
	 * The key must match "coupoun_discount" letter for letter; any other spelling leaves
	 * couponDiscount null after parsing.
	 */
	@Expose
	@SerializedName(value = "coupoun_discount")
	private String couponDiscount;
	@Expose
	@SerializedName(value = "ship_postal_code")
	private String shipPostalCode;
	@Expose
	@SerializedName(value = "ship_city")
	private String shipCity;
	@Expose
	@SerializedName(value = "pay_method")
	private String payMethod;
	@Expose
	@SerializedName(value = "ship_street1")
	private String shipStreet1;
	@Expose
	@SerializedName(value = "wallet_credits")
	private String walletCredits;
	@Expose
	@SerializedName(value = "if_show_verify")
	private String ifShowVerify;
	/**
	 * Mapped from "is_order_cancalable" and kept as a string, so callers compare its text rather
	 * than test a boolean.
	 */
	@Expose
	@SerializedName(value = "is_order_cancalable")
	private String isOrderCancelable;
	@Expose
	@SerializedName(value = "time_stamp")
	private String timeStamp;
	@Expose
	@SerializedName(value = "ship_addressee")
	private String shipAddressee;
	@Expose
	@SerializedName(value = "payment_breakage")
	private PaymentBreakage paymentBreakage;
	@Expose
	@SerializedName(value = "discount_details")
	private DisCountDetails discountDetails;
	/**
	 * Held as an int, so a reply without "payment_pending" leaves it at 0 rather than null.
	 */
	@Expose
	@SerializedName(value = "payment_pending")
	private int isPaymentPending;
	private String id;
	private String total;
	private String status;
	private String phone;
	@Expose
	@SerializedName(value = "if_show_extra")
	private String ifShowExtra;
	@Expose
	@SerializedName(value = "display_order_id")
	private String displayOrderId;
	/**
	 * Parsed from the "orderitems" array; it is null, not an empty array, when the key is absent.
	 */
	@Expose
	@SerializedName(value = "orderitems")
	private OrderItem[] orderItems;

	// local data
	private String orderStatus;
	private StringBuilder itemsStringBuilder;
	private SpannableStringBuilder trackSpannable;
	private SpannableStringBuilder orderDateSpannable;

	public String getShipPostalCode() {
		return shipPostalCode;
	}

	public String getPhone() {
		return phone;
	}

	public String getEmail() {
		return email;
	}

	/**
	 * Returns the field read from the "shipping" key; only the getter name differs.
	 */
	public String getShippingCharges() {
		return shipping;
	}

	public String getSubtotal() {
		return subtotal;
	}

	public String getCodCharges() {
		return codCharges;
	}

	public String getYouSaved() {
		return youSaved;
	}

	public String getCouponDiscount() {
		return couponDiscount;
	}

	public String getWalletCredit() {
		return walletCredits;
	}

	public String getDisplayOrderId() {
		return displayOrderId;
	}

	public String getIfShowExtra() {
		return ifShowExtra;
	}

	public String getTotal() {
		return total;
	}

	public String getId() {
		return id;
	}

	public String getIfShowVerify() {
		return ifShowVerify;
	}

	public String getStatus() {
		return status;
	}

	public String isOrderCancelable() {
		return isOrderCancelable;
	}

	public String getShipAddressee() {
		return shipAddressee;
	}

	public String getMethod() {
		return method;
	}

	public OrderItem[] getOrderItems() {
		return orderItems;
	}

	public String getShipStreet1() {
		return shipStreet1;
	}

	public String getShipCity() {
		return shipCity;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public SpannableStringBuilder getOrderDateSpannable() {
		return orderDateSpannable;
	}

	public void setOrderDateSpannable(SpannableStringBuilder orderDateSpannable) {
		this.orderDateSpannable = orderDateSpannable;
	}

	public StringBuilder getItemsStringBuilder() {
		return itemsStringBuilder;
	}

	public void setItemsStringBuilder(StringBuilder itemsStringBuilder) {
		this.itemsStringBuilder = itemsStringBuilder;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public SpannableStringBuilder getTrackSpannable() {
		return trackSpannable;
	}

	public void setTrackSpannable(
			SpannableStringBuilder trackSpannable) {
		this.trackSpannable = trackSpannable;
	}

	public PaymentBreakage getPaymentBreakage() {
		return paymentBreakage;
	}

	public String getPayMethod() {
		return payMethod;
	}

	public DisCountDetails getDiscountDetails() {
		return discountDetails;
	}

	public int isPaymentPending() {
		return isPaymentPending;
	}
}
