/*
 * Holds an order's display id, internal id, method, status, remaining product count and charge
 * amounts, all read and written through plain getters and setters. The charge amounts mix types:
 * amountPaid and discountCouponAmount are Strings, while shippingCost and codCost are boxed
 * Integers. toString prints every field.
 */
package com.zalvilix.purplle.model.orderCancel;

public class Order {
	private String orderDispId;
	private String orderId;
	private String method;
	private String status;
	/**
	 * Boxed Integer, so the value is null until set. Unboxing it into an int while it is null
	 * throws NullPointerException; the same holds for shippingCost and codCost.
	 */
	private Integer countProductsRemaining;
	/**
	 * Kept as text, unlike the Integer cost fields below, so any sum with shippingCost or codCost
	 * needs a parse first.
	 */
	private String amountPaid;
	private Integer shippingCost;
	private Integer codCost;
	private String discountCouponAmount;

	public String getAmountPaid() {
		return amountPaid;
	}

	public Integer getCodCost() {
		return codCost;
	}

	public Integer getCountProductsRemaining() {
		return countProductsRemaining;
	}

	public String getDiscountCouponAmount() {
		return discountCouponAmount;
	}

	public String getMethod() {
		return method;
	}

	public String getOrderDispId() {
		return orderDispId;
	}

	public String getOrderId() {
		return orderId;
	}

	public Integer getShippingCost() {
		return shippingCost;
	}

	public String getStatus() {
		return status;
	}

	public void setAmountPaid(String amountPaid) {
		this.amountPaid = amountPaid;
	}

	public void setCodCost(Integer codCost) {
		this.codCost = codCost;
	}

	public void setCountProductsRemaining(Integer countProductsRemaining) {
		this.countProductsRemaining = countProductsRemaining;
	}

	public void setDiscountCouponAmount(String discountCouponAmount) {
		this.discountCouponAmount = discountCouponAmount;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public void setOrderDispId(String orderDispId) {
		this.orderDispId = orderDispId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setShippingCost(Integer shippingCost) {
		this.shippingCost = shippingCost;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Wraps String fields in single quotes and leaves Integer fields bare, and a null prints as
	 * null, e.g. status 'X' and no shipping cost give ", status='X'" and ", shippingCost=null".
	 */
	@Override
	public String toString() {
		return "Order{" +
				"orderDispId='" + orderDispId + '\'' +
				", orderId='" + orderId + '\'' +
				", method='" + method + '\'' +
				", status='" + status + '\'' +
				", countProductsRemaining=" + countProductsRemaining +
				", amountPaid='" + amountPaid + '\'' +
				", shippingCost=" + shippingCost +
				", codCost=" + codCost +
				", discountCouponAmount='" + discountCouponAmount + '\'' +
				'}';
	}
}
