/*
 * Groups an order's shipping items into named buckets, each a list of ShippingItem filled by Gson
 * from its own key. There are regular, untyped and non-shipping items, reverse pickups, refunds,
 * cancellations, and the reverse-pickup refund and redispatch cases. Any bucket whose key is
 * absent stays null rather than an empty list, so callers check each one before iterating.
 * reversePickUp is the only bucket without a setter.
 */
package com.zalvilix.purplle.model.orderDetails;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ShipmentType {

	@SerializedName("shipping_items")
	private List<ShippingItem> shippingItems;

	@SerializedName("no_type")
	private List<ShippingItem> noType;

	@SerializedName("non_shipping_items")
	private List<ShippingItem> nonShippingItems;

	/**
	 * The key is case-sensitive and must stay "ReversePickup" with this exact capitalisation to
	 * match.
	 */
	@SerializedName("ReversePickup")
	private List<ShippingItem> reversePickUp;

	@SerializedName("refund")
	private List<ShippingItem> refundItems;

	@SerializedName("cancel")
	private List<ShippingItem> cancelledItems;

	/**
	 * Hyphenated keys such as "rvp-refund" and "rvp-redispatch" cannot be Java field names, so
	 * these annotations are the only way Gson maps them.
	 */
	@SerializedName("rvp-refund")
	private List<ShippingItem> rvpRefund;

	@SerializedName("rvp-redispatch")
	private List<ShippingItem> rvpRedispatch;

	public List<ShippingItem> getCancelledItems() {
		return cancelledItems;
	}

	public List<ShippingItem> getNoType() {
		return noType;
	}

	public List<ShippingItem> getNonShippingItems() {
		return nonShippingItems;
	}

	public List<ShippingItem> getRefundItems() {
		return refundItems;
	}

	public List<ShippingItem> getReversePickUp() {
		return reversePickUp;
	}

	public List<ShippingItem> getRvpRedispatch() {
		return rvpRedispatch;
	}

	public List<ShippingItem> getRvpRefund() {
		return rvpRefund;
	}

	public List<ShippingItem> getShippingItems() {
		return shippingItems;
	}

	/**
	 * Each setter replaces the whole list reference rather than adding to it.
	 */
	public void setCancelledItems(List<ShippingItem> cancelledItems) {
		this.cancelledItems = cancelledItems;
	}

	public void setNoType(List<ShippingItem> noType) {
		this.noType = noType;
	}

	public void setNonShippingItems(List<ShippingItem> nonShippingItems) {
		this.nonShippingItems = nonShippingItems;
	}

	public void setRefundItems(List<ShippingItem> refundItems) {
		this.refundItems = refundItems;
	}

	public void setRvpRedispatch(List<ShippingItem> rvpRedispatch) {
		this.rvpRedispatch = rvpRedispatch;
	}

	public void setRvpRefund(List<ShippingItem> rvpRefund) {
		this.rvpRefund = rvpRefund;
	}

	public void setShippingItems(List<ShippingItem> shippingItems) {
		this.shippingItems = shippingItems;
	}
}
