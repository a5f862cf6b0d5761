/*
 * Groups an order's shipments by category, with each category a list of ShippingItem parsed from
 * its own JSON key. Every field relies on @SerializedName because its Java name differs from its
 * key. Hyphenated keys such as "rvp-redispatch" could not be field names at all. A missing key
 * leaves its list null rather than empty, so callers must null-check each getter.
 */
package com.zalvilix.purplle.bean.model.orderDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShipmentType {

	@Expose
	@SerializedName(value = "shipping_items")
	private List<ShippingItem> shippingItems;

	@Expose
	@SerializedName(value = "non_shipping_items")
	private List<ShippingItem> nonShippingItems;

	/**
	 * The "cancel" key fills cancelledItems, so searching for the Java name will not find the JSON
	 * key.
	 */
	@Expose
	@SerializedName(value = "cancel")
	private List<ShippingItem> cancelledItems;

	@Expose
	@SerializedName(value = "refund")
	private List<ShippingItem> refundItems;

	@Expose
	@SerializedName(value = "rvp-redispatch")
	private List<ShippingItem> rvpRedispatch;

	@Expose
	@SerializedName(value = "rvp-refund")
	private List<ShippingItem> rvpRefund;

	@Expose
	@SerializedName(value = "no_type")
	private List<ShippingItem> noType;

	@SerializedName(value = "ReversePickup")
	private List<ShippingItem> reversePickUp;

	public List<ShippingItem> getShippingItems() {
		return shippingItems;
	}

	public void setShippingItems(List<ShippingItem> shippingItems) {
		this.shippingItems = shippingItems;
	}

	public List<ShippingItem> getNonShippingItems() {
		return nonShippingItems;
	}

	public void setNonShippingItems(List<ShippingItem> nonShippingItems) {
		this.nonShippingItems = nonShippingItems;
	}

	public List<ShippingItem> getCancelledItems() {
		return cancelledItems;
	}

	public void setCancelledItems(List<ShippingItem> cancelledItems) {
		this.cancelledItems = cancelledItems;
	}

	public List<ShippingItem> getRefundItems() {
		return refundItems;
	}

	public void setRefundItems(List<ShippingItem> refundItems) {
		this.refundItems = refundItems;
	}

	public List<ShippingItem> getRvpRedispatch() {
		return rvpRedispatch;
	}

	public void setRvpRedispatch(List<ShippingItem> rvpRedispatch) {
		this.rvpRedispatch = rvpRedispatch;
	}

	public List<ShippingItem> getRvpRefund() {
		return rvpRefund;
	}

	public void setRvpRefund(List<ShippingItem> rvpRefund) {
		this.rvpRefund = rvpRefund;
	}

	public List<ShippingItem> getNoType() {
		return noType;
	}

	public void setNoType(List<ShippingItem> noType) {
		this.noType = noType;
	}

	public List<ShippingItem> getReversePickUp() {
		return reversePickUp;
	}
}
