/*
 * Describes one shipment in an order. It holds the tracking number, carrier name and contact,
 * trackable and return flags, a tracking deep link, amounts and dates, a status, and the products
 * it carries as myOrder.OrderProducts. Gson fills every field through explicit annotations. Only
 * id, products, status and track can be changed afterwards.
 */
package com.zalvilix.purplle.model.orderDetails;

import com.zalvilix.purplle.model.myOrder.OrderProducts;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ShippingItem {

	@SerializedName("id")
	private String id;

	@SerializedName("awb")
	private String awb;

	@SerializedName("carrier_name")
	private String carrierName;

	/**
	 * The key "carrier_num" fills carrierContact, which is read through getCarrierContact().
	 */
	@SerializedName("carrier_num")
	private String carrierContact;

	/**
	 * Primitive int flags here and below, so a missing key reads as 0.
	 */
	@SerializedName("is_trackable")
	private int isTrackable;

	@SerializedName("is_returnable")
	private int isReturnable;

	/**
	 * The key "internal_track" fills this field, which is read through getIsShowTrackButton().
	 */
	@SerializedName("internal_track")
	private int isShowTrackButton;

	@SerializedName("show_return_btn")
	private int showReturnButton;

	@SerializedName("track_deeplink")
	private String trackDeepLink;

	@SerializedName("collection_amount")
	private String collectionAmount;

	@SerializedName("delivery_date")
	private String deliveryDate;

	@SerializedName("status")
	private String status;

	@SerializedName("track")
	private String track;

	/**
	 * The singular key "product" fills a list, accessed through getProduct and setProduct. It is
	 * null if the key is absent.
	 */
	@SerializedName("product")
	private List<OrderProducts> products;

	public String getAwb() {
		return awb;
	}

	public String getCarrierContact() {
		return carrierContact;
	}

	public String getCarrierName() {
		return carrierName;
	}

	public String getId() {
		return id;
	}

	public int getIsShowTrackButton() {
		return isShowTrackButton;
	}

	public int getIsTrackable() {
		return isTrackable;
	}

	public List<OrderProducts> getProduct() {
		return products;
	}

	public String getStatus() {
		return status;
	}

	public String getTrack() {
		return track;
	}

	public String getTrackDeepLink() {
		return trackDeepLink;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setProduct(List<OrderProducts> product) {
		this.products = product;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTrack(String track) {
		this.track = track;
	}
}
