package com.zalvilix.purplle.model.orderDetails;

import com.zalvilix.purplle.model.myOrder.OrderProducts;

import java.util.List;

import ne.b_2;

/**
 * A single shipment within an order. The int flags read 0 until assigned.
 */
public class ShippingItem {

	@b_2("id")
	private String id;

	@b_2("awb")
	private String awb;

	@b_2("carrier_name")
	private String carrierName;

	/**
	 * Holds the carrier_num value and is read through getCarrierContact().
	 */
	@b_2("carrier_num")
	private String carrierContact;

	@b_2("is_trackable")
	private int isTrackable;

	@b_2("is_returnable")
	private int isReturnable;

	/**
	 * Taken from internal_track and kept separate from isTrackable. Each flag has its own getter.
	 */
	@b_2("internal_track")
	private int isShowTrackButton;

	@b_2("show_return_btn")
	private int showReturnButton;

	@b_2("track_deeplink")
	private String trackDeepLink;

	@b_2("collection_amount")
	private String collectionAmount;

	@b_2("delivery_date")
	private String deliveryDate;

	@b_2("status")
	private String status;

	@b_2("track")
	private String track;

	/**
	 * The field is named products but is accessed through the singular getProduct and setProduct.
	 */
	@b_2("product")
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
