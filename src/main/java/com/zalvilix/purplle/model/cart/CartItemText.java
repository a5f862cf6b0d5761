/*
 * Read-only Gson model for one cart text entry: a type, a message, an alternate message_v2 and an
 * animation URL from elite_pro_animation; it has no setters, so only deserialization fills it.
 */
package com.zalvilix.purplle.model.cart;

import com.google.gson.annotations.SerializedName;

public class CartItemText {

	@SerializedName("type")
	private String cartTextType;

	@SerializedName("message")
	private String message;

	@SerializedName("message_v2")
	private String messageV2;

	@SerializedName("elite_pro_animation")
	private String animationUrl;

	public String getCartTextType() {
		return cartTextType;
	}

	public String getMessage() {
		return message;
	}

	public String getMessageV2() {
		return messageV2;
	}

	public String getAnimationUrl() {
		return animationUrl;
	}
}
