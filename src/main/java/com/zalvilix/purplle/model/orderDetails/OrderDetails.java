/*
 * Gson fills an order's summary from the detail reply's "order" object, covering address, amounts,
 * coupon, payment method and breakdown, and a set of int flags. Several fields are read through
 * names that differ from their keys, for example ship_postal_code becomes shipPincode and method
 * becomes paymentMethod. Setters cover most fields, so callers can build or alter an instance
 * after parsing. couponDescription, paymentBreakage, isPaymentPending, isCashBack,
 * cashBackMessage, isVerified and isAutoAdd have getters only.
 */
package com.zalvilix.purplle.model.orderDetails;

import com.zalvilix.purplle.model.orderConfirm.PaymentBreakage;

import com.google.gson.annotations.SerializedName;

public class OrderDetails {

	private String id;

	@SerializedName("display_order_id")
	private String displayOrderId;

	private String email;

	private String state;

	@SerializedName("address_type")
	private String addressType;

	@SerializedName("ship_addressee")
	private String shipAddressee;

	@SerializedName("ship_street1")
	private String shipStreet1;

	@SerializedName("ship_street2")
	private String shipStreet2;

	/**
	 * The JSON key ship_postal_code lands here, and getShipPincode and setShipPincode both read
	 * and write this same field.
	 */
	@SerializedName("ship_postal_code")
	private String shipPincode;

	@SerializedName("ship_city")
	private String shipCity;

	private String phone;

	private String subtotal;

	@SerializedName("shipping_charges")
	private String shippingCharges;

	@SerializedName("cod_charges")
	private String codCharges;

	private String total;

	@SerializedName("order_wallet_amount")
	private String orderWalletAmount;

	/**
	 * Filled from "to_be_paid"; like the other amounts here it is a String, so sums need parsing.
	 */
	@SerializedName("to_be_paid")
	private String toBePaidAmount;

	@SerializedName("total_quantity")
	private int totalQuantity;

	/**
	 * Gson matches this key exactly as written, so the string cannot be edited independently of
	 * the server's key.
	 */
	@SerializedName("coupoun_code")
	private String couponCode;

	@SerializedName("coupon_desc")
	private String couponDescription;

	/**
	 * The bare key "method" fills paymentMethod, so getPaymentMethod() returns what the reply
	 * calls method.
	 */
	@SerializedName("method")
	private String paymentMethod;

	private String status;

	@SerializedName("payment_breakage")
	private PaymentBreakage paymentBreakage;

	/**
	 * Primitive int flags (this one, isOffer, isReturnable, isOrderCancelable, isCashBack,
	 * isVerified, isAutoAdd, showReturnButton) read as 0 when their key is missing.
	 */
	@SerializedName("payment_pending")
	private int isPaymentPending;

	@SerializedName("is_offer")
	private int isOffer;

	@SerializedName("offer_message")
	private String offerMessage;

	@SerializedName("is_returnable")
	private int isReturnable;

	/**
	 * An int read from "is_order_cancelable". orderConfirm.Order instead holds a String under a
	 * differently spelled key, so the two cannot be compared directly.
	 */
	@SerializedName("is_order_cancelable")
	private int isOrderCancelable;

	@SerializedName("is_cashback")
	private int isCashBack;

	@SerializedName("cashback_message")
	private String cashBackMessage;

	@SerializedName("is_verified")
	private int isVerified;

	@SerializedName("cancel_btn_message")
	private String cancelBtnMessage;

	@SerializedName("is_auto_add")
	private int isAutoAdd;

	@SerializedName("order_message")
	private String orderMessage;

	@SerializedName("show_return_btn")
	private int showReturnButton;

	@SerializedName("time_stamp")
	private String timeStamp;

	public String getAddressType() {
		return addressType;
	}

	public String getCancelBtnMessage() {
		return cancelBtnMessage;
	}

	public String getCashBackMessage() {
		return cashBackMessage;
	}

	public String getCodCharges() {
		return codCharges;
	}

	public String getCouponCode() {
		return couponCode;
	}

	public String getCouponDescription() {
		return couponDescription;
	}

	public String getDisplayOrderId() {
		return displayOrderId;
	}

	public String getEmail() {
		return email;
	}

	public String getId() {
		return id;
	}

	public int getIsAutoAdd() {
		return isAutoAdd;
	}

	public int getIsOffer() {
		return isOffer;
	}

	public int getIsOrderCancelable() {
		return isOrderCancelable;
	}

	public int getIsReturnable() {
		return isReturnable;
	}

	public int getIsVerified() {
		return isVerified;
	}

	public String getOfferMessage() {
		return offerMessage;
	}

	public String getOrderMessage() {
		return orderMessage;
	}

	public String getOrderWalletAmount() {
		return orderWalletAmount;
	}

	public PaymentBreakage getPaymentBreakage() {
		return paymentBreakage;
	}

	public String getPaymentMethod() {
		return paymentMethod;
	}

	public String getPhone() {
		return phone;
	}

	public String getShipAddressee() {
		return shipAddressee;
	}

	public String getShipCity() {
		return shipCity;
	}

	public String getShipPincode() {
		return shipPincode;
	}

	public String getShipStreet1() {
		return shipStreet1;
	}

	public String getShipStreet2() {
		return shipStreet2;
	}

	public String getShippingCharges() {
		return shippingCharges;
	}

	public int getShowReturnButton() {
		return showReturnButton;
	}

	public String getState() {
		return state;
	}

	public String getStatus() {
		return status;
	}

	public String getSubtotal() {
		return subtotal;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public String getToBePaidAmount() {
		return toBePaidAmount;
	}

	public String getTotal() {
		return total;
	}

	public int getTotalQuantity() {
		return totalQuantity;
	}

	/**
	 * Returns the raw int despite the is-prefix; isPaymentPending() does the same.
	 */
	public int isCashBack() {
		return isCashBack;
	}

	public int isPaymentPending() {
		return isPaymentPending;
	}

	public void setAddressType(String addressType) {
		this.addressType = addressType;
	}

	public void setCancelBtnMessage(String cancelBtnMessage) {
		this.cancelBtnMessage = cancelBtnMessage;
	}

	public void setCodCharges(String codCharges) {
		this.codCharges = codCharges;
	}

	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	public void setDisplayOrderId(String displayOrderId) {
		this.displayOrderId = displayOrderId;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsOffer(int isOffer) {
		this.isOffer = isOffer;
	}

	public void setIsOrderCancelable(int isOrderCancelable) {
		this.isOrderCancelable = isOrderCancelable;
	}

	public void setIsReturnable(int isReturnable) {
		this.isReturnable = isReturnable;
	}

	public void setOfferMessage(String offerMessage) {
		this.offerMessage = offerMessage;
	}

	public void setOrderMessage(String orderMessage) {
		this.orderMessage = orderMessage;
	}

	public void setOrderWalletAmount(String orderWalletAmount) {
		this.orderWalletAmount = orderWalletAmount;
	}

	public void setPaymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setShipAddressee(String shipAddressee) {
		this.shipAddressee = shipAddressee;
	}

	public void setShipCity(String shipCity) {
		this.shipCity = shipCity;
	}

	public void setShipPincode(String shipPincode) {
		this.shipPincode = shipPincode;
	}

	public void setShipStreet1(String shipStreet1) {
		this.shipStreet1 = shipStreet1;
	}

	public void setShipStreet2(String shipStreet2) {
		this.shipStreet2 = shipStreet2;
	}

	public void setShippingCharges(String shippingCharges) {
		this.shippingCharges = shippingCharges;
	}

	public void setShowReturnButton(int showReturnButton) {
		this.showReturnButton = showReturnButton;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setSubtotal(String subtotal) {
		this.subtotal = subtotal;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	public void setToBePaidAmount(String toBePaidAmount) {
		this.toBePaidAmount = toBePaidAmount;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public void setTotalQuantity(int totalQuantity) {
		this.totalQuantity = totalQuantity;
	}
}
