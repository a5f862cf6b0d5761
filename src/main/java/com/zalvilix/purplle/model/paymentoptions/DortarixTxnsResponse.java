/*
 * Transaction reply parsed by Gson: an order id, a transaction id and uuid, a status string and a
 * nested Payment object. The fields keep the JSON's snake_case names, so the accessors have names
 * such as getOrder_id. The setters also let code build or change an instance without parsing.
 */
package com.zalvilix.purplle.model.paymentoptions;

import com.google.gson.annotations.SerializedName;

public class DortarixTxnsResponse {

	@SerializedName("order_id")
	private String order_id;
	@SerializedName("status")
	private String status;
	@SerializedName("payment")
	private Payment payment;
	/**
	 * txn_id and txn_uuid come from separate keys and are both kept as plain strings.
	 */
	@SerializedName("txn_id")
	private String txn_id;
	@SerializedName("txn_uuid")
	private String txn_uuid;

	public String getOrder_id() {
		return order_id;
	}

	public Payment getPayment() {
		return payment;
	}

	public String getStatus() {
		return status;
	}

	public String getTxn_id() {
		return txn_id;
	}

	public String getTxn_uuid() {
		return txn_uuid;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public void setPayment(Payment payment) {
		this.payment = payment;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTxn_id(String txn_id) {
		this.txn_id = txn_id;
	}

	public void setTxn_uuid(String txn_uuid) {
		this.txn_uuid = txn_uuid;
	}

}
