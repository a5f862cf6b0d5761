/*
 * Wraps an order-details reply: a status string, the order under the "order" key, its shipments
 * under "shipment" and a list of cancel reasons, each with a getter and setter.
 */
package com.zalvilix.purplle.bean.model.orderDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderDetailResponse {
	private String status;

	@Expose
	@SerializedName(value = "order")
	private OrderDetails orderDetails;

	@Expose
	@SerializedName(value = "shipment")
	private ShipmentType shipmentType;

	/**
	 * A list of plain strings, null rather than empty when "cancel_reasons" is absent.
	 */
	@Expose
	@SerializedName(value = "cancel_reasons")
	private ArrayList<String> cancelReasons;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public OrderDetails getOrderDetails() {
		return orderDetails;
	}

	public void setOrderDetails(OrderDetails orderDetails) {
		this.orderDetails = orderDetails;
	}

	public ShipmentType getShipmentType() {
		return shipmentType;
	}

	public void setShipmentType(ShipmentType shipmentType) {
		this.shipmentType = shipmentType;
	}

	public ArrayList<String> getCancelReasons() {
		return cancelReasons;
	}

	public void setCancelReasons(ArrayList<String> cancelReasons) {
		this.cancelReasons = cancelReasons;
	}
}
