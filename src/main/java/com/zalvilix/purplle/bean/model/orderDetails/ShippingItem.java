/*
 * Describes one shipment of an order: carrier, tracking number and link, status, delivery date,
 * collection amount and the products it carries, each mapped from a JSON key by @SerializedName.
 * Yes/no flags are ints, so a key missing from the reply leaves a flag at 0, while missing strings
 * and the product list stay null. Every field except isShowTrackButton has a getter and setter;
 * that one is read-only.
 */
package com.zalvilix.purplle.bean.model.orderDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalvilix.purplle.bean.model.myOrder.OrderProducts;

import java.util.List;

public class ShippingItem {

	@Expose
	@SerializedName(value = "id")
	private String id;

	@Expose
	@SerializedName(value = "carrier_name")
	private String carrierName;

	@Expose
	@SerializedName(value = "track")
	private String track;

	/**
	 * Read from "carrier_num" but exposed as carrierContact, so the JSON and Java names differ.
	 */
	@Expose
	@SerializedName(value = "carrier_num")
	private String carrierContact;

	@Expose
	@SerializedName(value = "awb")
	private String awb;

	/**
	 * Flag held as an int; callers compare the number, and an absent key reads as 0.
	 */
	@Expose
	@SerializedName(value = "is_trackable")
	private int isTrackable;

	@Expose
	@SerializedName(value = "track_deeplink")
	private String trackDeepLink;

	@Expose
	@SerializedName(value = "is_returnable")
	private int isReturnable;

	/**
	 * The amount stays a string, so it must be parsed before any arithmetic.
	 */
	@Expose
	@SerializedName(value = "collection_amount")
	private String collectionAmount;

	@Expose
	@SerializedName(value = "status")
	private String status;

	@Expose
	@SerializedName(value = "delivery_date")
	private String deliveryDate;

	/**
	 * The element type is OrderProducts from the myOrder package; getProduct and setProduct use
	 * the singular name for this list.
	 */
	@Expose
	@SerializedName(value = "product")
	private List<OrderProducts> products;

	@Expose
	@SerializedName(value = "show_return_btn")
	private int showReturnButton;

	@SerializedName(value = "internal_track")
	private int isShowTrackButton;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCarrierName() {
		return carrierName;
	}

	public void setCarrierName(String carrierName) {
		this.carrierName = carrierName;
	}

	public String getTrack() {
		return track;
	}

	public void setTrack(String track) {
		this.track = track;
	}

	public String getAwb() {
		return awb;
	}

	public void setAwb(String awb) {
		this.awb = awb;
	}

	public int getIsTrackable() {
		return isTrackable;
	}

	public void setIsTrackable(int isTrackable) {
		this.isTrackable = isTrackable;
	}

	public String getCarrierContact() {
		return carrierContact;
	}

	public void setCarrierContact(String carrierContact) {
		this.carrierContact = carrierContact;
	}

	public int getIsReturnable() {
		return isReturnable;
	}

	public void setIsReturnable(int isReturnable) {
		this.isReturnable = isReturnable;
	}

	public String getCollectionAmount() {
		return collectionAmount;
	}

	public void setCollectionAmount(String collectionAmount) {
		this.collectionAmount = collectionAmount;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(String deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public List<OrderProducts> getProduct() {
		return products;
	}

	public void setProduct(List<OrderProducts> products) {
		this.products = products;
	}

	public String getTrackDeepLink() {
		return trackDeepLink;
	}

	public void setTrackDeepLink(String trackDeepLink) {
		this.trackDeepLink = trackDeepLink;
	}

	public int getShowReturnButton() {
		return showReturnButton;
	}

	public void setShowReturnButton(int showReturnButton) {
		this.showReturnButton = showReturnButton;
	}

	public int getIsShowTrackButton() {
		return isShowTrackButton;
	}

}
