package com.zalvilix.purplle.model.orderCancel;

/**
 * Reply to a cancel or return request (cancelorder, orderreturnconfirm): its status ("success" on
 * success) and the message shown to the user.
 */
public class RequestCancelResponse {
	private String status;
	private String message;

	public String getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}
}
