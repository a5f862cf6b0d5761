/*
 * Top-level reply for an order's detail view, filled by Gson. "order" becomes OrderDetails,
 * "shipment" becomes ShipmentType with items grouped by state, and the reply also carries cancel
 * reasons, a chat option, a support deep link and a status. Only the status can be changed after
 * parsing.
 */
package com.zalvilix.purplle.model.orderDetails;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class OrderDetailResponse {

	@SerializedName("order")
	private OrderDetails orderDetails;

	@SerializedName("shipment")
	private ShipmentType shipmentType;

	@SerializedName("support_deeplink")
	private String supportDeeplink;

	/**
	 * Null rather than empty when the key is absent, so loops over getCancelReasons() need a null
	 * check.
	 */
	@SerializedName("cancel_reasons")
	private ArrayList<String> cancelReasons;

	@SerializedName("chat_option")
	private ChatOption chatOption;

	/**
	 * Has no annotation, so it is filled from the key "status" by its field name, and setStatus
	 * may overwrite it.
	 */
	private String status;

	public ArrayList<String> getCancelReasons() {
		return cancelReasons;
	}

	public ChatOption getChatOption() {
		return chatOption;
	}

	public OrderDetails getOrderDetails() {
		return orderDetails;
	}

	public ShipmentType getShipmentType() {
		return shipmentType;
	}

	public String getStatus() {
		return status;
	}

	public String getSupportDeeplink() {
		return supportDeeplink;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
