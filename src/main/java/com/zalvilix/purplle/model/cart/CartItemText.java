package com.zalvilix.purplle.model.cart;

import ne.b_2;

/**
 * Has no setters, so each field keeps the value it was filled with, or null.
 */
public class CartItemText {

	@b_2("type")
	private String cartTextType;

	@b_2("message")
	private String message;

	@b_2("message_v2")
	private String messageV2;

	@b_2("elite_pro_animation")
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
